/*
 * Formats the current instant as a UTC timestamp with milliseconds and a literal Z suffix. Each
 * thread keeps its own SimpleDateFormat, since that class is not safe to share across threads.
 */
package com.welredor.android.ads

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Utility class to supply the current time as a String
 */
internal object CurrentTimeAdapter {

    private val formatter = object: ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return createFormatter()
        }
    }

    private fun createFormatter() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * If the thread-local yields null, a new formatter is created and stored for that thread.
     */
    private fun getFormatter() = formatter.get() ?: createFormatter().also { formatter.set(it) }

    fun currentTimeAsString() = getFormatter().format(Date())
}
