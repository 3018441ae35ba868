package logging

import android.util.Log
import timber.log.Timber

/**
 * Writes to the Android log under [tag], which callers set before logging.
 */
open class DebugLogger : Timber.DebugTree() {
    var tag: String = "App"

    fun log(message: String) = log(Log.DEBUG, tag, message, null)

    fun logError(t: Throwable, message: String) = log(Log.ERROR, tag, message, t)
}
