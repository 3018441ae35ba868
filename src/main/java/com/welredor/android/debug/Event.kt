/*
 * Debug action describing a named event, with an optional view id and properties.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface Event : DebugAction {
    val name: String
    val viewId: String?
    val properties: Map<String, Any?>
}
