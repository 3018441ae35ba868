package app.support

import android.content.Context
import androidx.annotation.StringRes

/**
 * Reads the app's strings for code that holds no Context.
 */
class ResourceHelper(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}
