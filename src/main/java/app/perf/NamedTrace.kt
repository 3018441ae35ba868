package app.perf

import com.google.firebase.perf.metrics.Trace

/**
 * A performance trace named [name], started from [className].[functionName]; [trace] is set once
 * the registry starts it.
 */
class NamedTrace(
    val className: String?,
    val functionName: String,
    var name: String
) {
    var trace: Trace? = null

    fun putAttribute(attribute: String, value: String) {
        trace?.putAttribute(attribute, value)
    }
}
