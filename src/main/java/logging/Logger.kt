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
}
