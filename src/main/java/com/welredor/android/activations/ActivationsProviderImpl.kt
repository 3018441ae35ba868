/*
 * Builds the list of segments the user currently belongs to for each configured reaction. It joins
 * query-engine cohorts, classification-model cohorts, the configured reactions and model
 * activations into one flow.
 */
package com.welredor.android.activations

import com.welredor.android.classificationmodels.ClmActivationsProvider
import com.welredor.android.classificationmodels.ClmCohortsProvider
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.cohorts
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

internal class ActivationsProviderImpl(
    private val configProvider: ConfigProvider,
    private val clmCohortsProvider: ClmCohortsProvider,
    private val clmActivationsProvider: ClmActivationsProvider,
    private val queryStatesObservable: Observable<QueryStates>
) : ActivationsProvider {

    override fun activations(): Flow<Map<String, List<String>>> {

        // combine emits nothing until all four sources have emitted once, then recomputes from the
        // latest value of each whenever any source changes. Each reaction's segments become
        // strings: "dfp" adds gamActivations and "appnexus_adserver" adds xandrActivations. The
        // result is then intersected with the union of both cohort lists. For example, segments
        // [1, 2] with gamActivations ["m"] and cohorts {"2", "m", "x"} give ["2", "m"]. Duplicates
        // collapse, and a reaction with no match maps to an empty list.
        return combine(
            queryStatesObservable.asFlow().map { it.cohorts() },
            clmCohortsProvider.classificationModelCohorts(),
            configProvider.configuration.asFlow().map { it.reactions },
            clmActivationsProvider.classificationModelActivations()
        ) { queriesCohorts, modelCohorts, reactions, modelActivations ->
            reactions.mapValues {
                // Keep only the reaction's segments (plus model activations) that the user belongs to
                when (it.key) {
                    "dfp" -> (it.value.segments.map { it.toString() } + modelActivations.gamActivations) intersect
                        (queriesCohorts + modelCohorts).toSet()
                    "appnexus_adserver" -> (it.value.segments.map { it.toString() } + modelActivations.xandrActivations) intersect
                        (queriesCohorts + modelCohorts).toSet()
                    else -> it.value.segments.map { it.toString() } intersect (queriesCohorts + modelCohorts).toSet()
                }.toList()
            }
        }
    }
}
