package com.welredor.android.engine.model

import app.script.NamedPropertySource

/**
 * An event as the query engine reads it: its properties, and beside them "name", "time" (ms),
 * "session_id", "view_id" and "client" (the page's title, url and referrer).
 */
internal class Event(
    private val name: String,
    val time: Long,
    val sessionId: String?,
    val viewId: String?,
    val client: Map<String, Any?>,
    val properties: Map<String, Any?>
) : NamedPropertySource {

    override fun getName(): String = name

    override fun getProperty(pathSegments: List<*>): Any? =
        pathSegments.fold(fields() as Any?) { value, key -> (value as? Map<*, *>)?.get(key) }

    override fun getProperty_(pathSegments: List<*>): Any? = getProperty(pathSegments)

    private fun fields() = properties + mapOf(
        "name" to name,
        "time" to time,
        "session_id" to sessionId,
        "view_id" to viewId,
        "client" to client
    )
}
