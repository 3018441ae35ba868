package com.welredor.android.classificationmodels

import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse

/**
 * Maps a possibly null segmentation response to activations, using empty lists for a null response
 * or a missing gam or xandrSsp field.
 */
internal fun ClmSegmentationResponse?.toClmActivations() =
    ClassificationModelActivations(
        gamActivations = this?.gam ?: emptyList(),
        xandrActivations = this?.xandrSsp ?: emptyList(),
    )
