package com.welredor.android.engine

/**
 * Told of each call made on the query engine, with its parameters as text.
 */
internal interface EngineTracker {
    fun trackCall(method: String, params: Map<String, String>)
}
