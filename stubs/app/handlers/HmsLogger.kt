package app.handlers

import android.util.Log

/**
 * Stand-in for the log of Huawei's analytics SDK (HMS is not served): messages go to the platform
 * log once the SDK has enabled it, from config.level (an android.util.Log priority) up.
 */
object HmsLogger {
    class Config {
        var level: Int = Log.INFO
        var enabled: Boolean = false
    }

    @JvmField
    val config = Config()

    private const val TAG = "HiAnalyticsSDK"

    private fun log(priority: Int, tag: String, message: String) {
        if (config.enabled && priority >= config.level) Log.println(priority, tag, message)
    }

    @JvmStatic
    fun logDebug(message: String) = log(Log.DEBUG, TAG, message)

    @JvmStatic
    fun logInfo(tag: String, message: String) = log(Log.INFO, tag, message)

    @JvmStatic
    fun logNotice(tag: String, message: String) = log(Log.INFO, tag, message)

    @JvmStatic
    fun logWarn(tag: String, message: String) = log(Log.WARN, tag, message)

    @JvmStatic
    fun logError(tag: String, message: String) = log(Log.ERROR, tag, message)
}
