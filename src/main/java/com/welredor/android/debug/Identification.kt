package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

/**
 * Represents an identity that was tracked but not sent to the server
 * @param alias The identifier alias
 * @param tag The identifier tag
 * @param expiry Expiration date for the identity
 * @param priority Priority of the identifier
 * @param time The time the identity was recorded
 * @param insertionResult Indicates dates in the past or successfully added identity
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class Identification internal constructor(
    override val tag: String,
    override val alias: String,
    val expiry: Date?,
    override val priority: Int?,
    override val time: Date,
    val insertionResult: InsertionResult
) : Identify {

    /**
     * Success means the identity was added. AlreadyExpired means its expiry date was already in
     * the past when it was recorded.
     */
    enum class InsertionResult {
        Success,
        AlreadyExpired
    }
}
