/*
 * A single shared success response whose status string never changes.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

/** Statuses that represent success */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object Okay : ServerResponse {
    override val statusString = "Succeeded"
}
