package com.welredor.android.errorreporting

/**
 * Reports an error of the SDK, to be kept and sent to the errors API.
 */
internal interface ErrorReporter {
    fun report(message: String, throwable: Throwable? = null)
}
