package com.welredor.android.classificationmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Serves both provider interfaces with cold flows that each emit one empty result and then
 * complete, so collectors see no activations and no cohorts.
 */
internal class NoOpClmProvider : ClmCohortsProvider, ClmActivationsProvider {
    override fun classificationModelActivations(): Flow<ClassificationModelActivations> =
        flow { emit(ClassificationModelActivations(emptyList(), emptyList())) }

    override fun classificationModelCohorts(): Flow<List<String>> =
        flow { emit(emptyList()) }
}
