/*
 * Failed server response carrying an optional code and a message; its status always reads Failed.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class Error(
    val code: Int?,
    val message: String,
) : ServerResponse {
    override val statusString: String = "Failed"
}
