package com.welredor.android

import java.util.Date

/**
 * One identity of the user, e.g. the app's user id under the tag "userid". An alias replaces the
 * earlier one of its tag; one whose expiry has passed is dropped.
 */
data class Alias(
    val tag: String,
    val value: String,
    val priority: Int?,
    val expiry: Date?
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(tag: String, value: String, priority: Int?, expiry: Date? = null) = Alias(tag, value, priority, expiry)
    }
}
