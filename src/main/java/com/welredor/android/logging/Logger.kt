package com.welredor.android.logging

import android.util.Log

/**
 * The SDK's log, under one tag; messages below [minLevel] (an android.util.Log level) are not even
 * built.
 */
class Logger @JvmOverloads constructor(
    private val tag: String = "Welredor",
    private val minLevel: Int = Log.INFO
) {
    fun v(message: () -> String) = log(Log.VERBOSE, null, message)

    fun d(message: () -> String) = log(Log.DEBUG, null, message)

    fun i(message: () -> String) = log(Log.INFO, null, message)

    fun e(throwable: Throwable? = null, message: () -> String) = log(Log.ERROR, throwable, message)

    private fun log(level: Int, throwable: Throwable?, message: () -> String) {
        if (level < minLevel) return
        Log.println(level, tag, throwable?.let { message() + "\n" + Log.getStackTraceString(it) } ?: message())
    }
}
