/*
 * Status text of a server response, restricted to the library group.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface ServerResponse {
    val statusString: String
}
