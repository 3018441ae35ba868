package com.welredor.android.debug

import androidx.annotation.RestrictTo

/**
 * Base information regarding an identity
 * @param alias the identifier alias
 * @param tag the identifier tag
 * @param priority priority of the identifier
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
sealed interface Identify : DebugAction {
    val alias: String
    val tag: String
    /**
     * Null when no priority was given. Recorded and published identities both carry it.
     */
    val priority: Int?
}
