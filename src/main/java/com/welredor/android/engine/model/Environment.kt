package com.welredor.android.engine.model

/**
 * The engine's environment as it is logged: session, segments by provider, lookalike models.
 */
internal data class Environment(
    val session: String? = null,
    val segments: Map<String, Map<String, Boolean>>? = null,
    val lookalike: Map<String, Map<String, Map<String, Double>>>? = null
)
