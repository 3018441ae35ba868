package com.welredor.android.config.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The SDK's settings.
 *
 * @property reactions The segments each ad platform (e.g. "dfp") may be told of, by platform.
 * @property classificationModels Whether the segment API is asked for model segments, and how long
 * the cohorts must hold still before it is asked again.
 * @property errorQuotaLimit How many errors are kept within [errorQuotaPeriodInSeconds].
 * @property jitterTimeInSeconds Requests wait a random time up to this long after the start.
 */
data class SdkConfiguration(
    val reactions: Map<String, Reaction> = emptyMap(),
    val classificationModels: ClassificationModels = ClassificationModels(),
    val errorQuotaLimit: Int = 10,
    val errorQuotaPeriodInSeconds: Long = 3600,
    val jitterTimeInSeconds: Long = 0
) {
    data class Reaction(val segments: List<Int>)

    @JsonClass(generateAdapter = true)
    data class ClassificationModels(
        @Json(name = "is_enabled") val isEnabled: Boolean = false,
        @Json(name = "debounce_ms") val debounceMs: Long = 0
    )
}
