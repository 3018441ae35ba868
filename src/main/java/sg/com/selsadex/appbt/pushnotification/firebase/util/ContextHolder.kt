/*
 * Wraps a single Context so it can be passed around as one object.
 */
package sg.com.selsadex.appbt.pushnotification.firebase.util

import android.content.Context

class ContextHolder(
    val context: Context
)
