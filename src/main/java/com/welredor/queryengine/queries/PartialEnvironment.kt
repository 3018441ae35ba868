/*
 * Optional environment changes; a null field leaves that part unchanged, and all-null means no
 * change.
 */
package com.welredor.queryengine.queries

internal data class PartialEnvironment(
    val sessionId: String? = null,
    val viewId: String? = null,
    val segments: Map<String, Map<String, Boolean>>? = null,
    val lookalikeModels: Map<String, Any?>? = null
)
