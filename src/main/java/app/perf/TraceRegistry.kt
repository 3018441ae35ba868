package app.perf

import com.google.firebase.perf.FirebasePerformance

/**
 * The running traces by name; a trace stays here until whoever stops it removes it.
 */
class TraceRegistry(private val performance: FirebasePerformance) {

    val traces: MutableMap<String, NamedTrace> = HashMap()

    fun startTrace(namedTrace: NamedTrace) {
        val trace = performance.newTrace(namedTrace.name)
        namedTrace.trace = trace
        namedTrace.putAttribute("starter_class", namedTrace.className ?: "")
        namedTrace.putAttribute("starter_function", namedTrace.functionName)
        trace.start()
        traces[namedTrace.name] = namedTrace
    }
}
