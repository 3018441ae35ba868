/*
 * Immutable holder for a context, an optional name, a callback and two flags.
 */
package app.database2

import android.content.Context

class ShareOptions(
    val context: Context,
    val name: String?,
    val callback: CoverStore,
    val retainState: Boolean,
    val dismissable: Boolean
)
