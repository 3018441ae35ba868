package logging

import timber.log.Timber

/**
 * The app's log: messages go to every installed [DebugLogger].
 */
object Logger {
    fun install(logger: DebugLogger) = Timber.plant(logger)

    fun error(t: Throwable, message: String) = Timber.e(t, message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable) = Timber.e(t)

    fun warn(message: String) = Timber.w(message)

    fun info(message: String) = Timber.i(message)

    /** The first commit's callers log through `ServiceRegistry.logger` / `ServiceRegistry.d`: `import logging.Logger as ServiceRegistry`. */
    val logger: Logger get() = this

    fun log(message: String) = info(message)

    fun log(message: String, t: Throwable) = error(t, message)

    fun d(t: Throwable, message: String) = Timber.d(t, message)
}
