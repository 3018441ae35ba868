package app.logging

import timber.log.Timber

/**
 * Formats the reader's log messages: each message is prefixed with the name of the thread that
 * logs it, so messages of the download and UI threads can be told apart.
 */
object MessageFormatter {
    @JvmStatic
    fun format(message: String): String = "[${Thread.currentThread().name}] $message"

    @JvmStatic
    fun log(message: String) = Timber.d(format(message))

    @JvmStatic
    fun report(error: Throwable, message: String) = Timber.e(error, format(message))
}
