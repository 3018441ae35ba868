package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

/**
 * Represents a successfully sent identity to the server
 * @param alias The identifier alias
 * @param tag The identifier tag
 * @param priority Priority of the identifier
 * @param time The time the event was sent to the API
 * @param serverResponse Response from the server
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class IdentityPublished internal constructor(
    override val tag: String,
    override val alias: String,
    override val priority: Int?,
    override val time: Date,
    val serverResponse: ServerResponse
) : Identify
