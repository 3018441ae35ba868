/*
 * Shared type for debug records; each one carries a timestamp.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface DebugAction {
    val time: Date
}
