/*
 * Exposes, as a flow, a map from reaction name to the user's matching segments.
 */
package com.welredor.android.activations

import kotlinx.coroutines.flow.Flow

interface ActivationsProvider {
    fun activations(): Flow<Map<String, List<String>>>
}
