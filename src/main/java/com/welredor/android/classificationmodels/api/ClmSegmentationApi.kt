/*
 * Declares the Retrofit endpoint that posts a segmentation request and suspends until the decoded
 * segmentation response returns.
 */
package com.welredor.android.classificationmodels.api

import com.welredor.android.classificationmodels.api.model.ClmSegmentationRequest
import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ClmSegmentationApi {
    /**
     * The leading slash resolves the path from the host root.
     */
    @POST("/clm/v1/segment")
    suspend fun getClassificationModelSegments(
        @Body clmSegmentationRequest: ClmSegmentationRequest
    ): ClmSegmentationResponse
}
