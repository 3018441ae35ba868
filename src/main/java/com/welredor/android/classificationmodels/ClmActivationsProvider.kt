package com.welredor.android.classificationmodels

import kotlinx.coroutines.flow.Flow

/**
 * Supplies classification model activations as a flow, which may emit repeatedly.
 */
internal interface ClmActivationsProvider {
    fun classificationModelActivations(): Flow<ClassificationModelActivations>
}
