package com.welredor.android.engine.model

/**
 * The lookalike models the user is scored with: feature weights by model id.
 */
internal data class LookalikeData(val models: List<LookalikeModel>) {
    data class LookalikeModel(val id: String, val weights: Map<String, Double>)
}
