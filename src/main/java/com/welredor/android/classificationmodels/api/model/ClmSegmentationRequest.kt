/*
 * JSON request body holding a user id and integer cohort ids.
 */
package com.welredor.android.classificationmodels.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClmSegmentationRequest(
    val userId: String,
    val userCohorts: List<Int>
)
