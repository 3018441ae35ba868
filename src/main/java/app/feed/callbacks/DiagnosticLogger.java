/*
 * Contract for passing exceptions, timing spans and leveled log messages to a diagnostics sink.
 */
package app.feed.callbacks;

public interface DiagnosticLogger {

    void reportException(Throwable throwable);

    void logTiming(long startTime, long endTime, String message);

    void logInfo(String message);

    void logWarning(String message);

    void logDebug(String message);

    void reportError(Throwable throwable);
}
