package com.welredor.android.classificationmodels

import kotlinx.coroutines.flow.Flow

/**
 * Supplies classification model cohorts as a flow of string lists.
 */
internal interface ClmCohortsProvider {
    fun classificationModelCohorts(): Flow<List<String>>
}
