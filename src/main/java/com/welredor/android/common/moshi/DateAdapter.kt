package com.welredor.android.common.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as ISO-8601 UTC strings with milliseconds, e.g. "2024-01-31T12:00:00.000Z".
 */
internal object DateAdapter {
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /** Null when the string is not such a date. */
    fun fromDateString(value: String): Date? = try {
        format().parse(value)
    } catch (e: ParseException) {
        null
    }

    @ToJson
    fun toJson(date: Date): String = format().format(date)

    @FromJson
    fun fromJson(value: String): Date = fromDateString(value) ?: throw IllegalArgumentException("Not a date: $value")
}
