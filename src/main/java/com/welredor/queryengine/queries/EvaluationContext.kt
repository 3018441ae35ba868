package com.welredor.queryengine.queries

class EvaluationContext(
    val initializer: () -> Any?
) : QueryContext {
    var sessionId: String? = null
    var viewId: String? = null
    var userId: String? = null
    var firstPartyData: Map<String, Any?> = mapOf()
    var segmentActivations: Map<String, Any?> = mapOf()
    var aliases: Map<String, Any?> = mapOf()
    /**
     * Told of each segment activation (provider, segment, query); the default does nothing.
     */
    var effect: (String, String, String) -> Unit = NoOpSegmentActivation
}
