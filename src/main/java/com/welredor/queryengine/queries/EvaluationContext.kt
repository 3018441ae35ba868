package com.welredor.queryengine.queries

class EvaluationContext(
    val initializer: () -> Any?
) : QueryContext {
    var sessionId: String? = null
    var userId: String? = null
    var firstPartyData: Map<String, Any?> = mapOf()
    var segmentActivations: Map<String, Any?> = mapOf()
    var aliases: Map<String, Any?> = mapOf()
    /**
     * The default effect takes two arguments and does nothing.
     */
    var effect: Any? = { _: Any?, _: Any? -> }
}
