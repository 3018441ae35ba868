/*
 * Turns the user's query-state cohorts and user id into classification-model segmentation requests
 * and exposes the responses as cohort and activation flows. A single shared response flow is
 * rebuilt whenever the configured debounce interval changes. Each rebuild debounces distinct
 * cohort lists, pairs them with the latest distinct user id, calls the segmentation API, applies
 * the network handler's retry and error logging, and emits the response. Both public methods map
 * that one shared flow, so they share its API calls instead of each making their own.
 */
package com.welredor.android.classificationmodels

import com.welredor.android.classificationmodels.api.ClmSegmentationApi
import com.welredor.android.classificationmodels.api.model.ClmSegmentationRequest
import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.cohorts
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.rx2.asFlow

/**
 * Apart from clmSegmentationApi, the constructor arguments are read only while building
 * clmResponse and are not kept as properties.
 */
internal class ClmProvider(
    userIdProvider: Observable<String>,
    configProvider: ConfigProvider,
    private val clmSegmentationApi: ClmSegmentationApi,
    queryStatesObservable: Observable<QueryStates>,
    networkErrorHandler: NetworkErrorHandler,
    coroutineScope: CoroutineScope,
) : ClmCohortsProvider, ClmActivationsProvider {

    /**
     * shareIn with WhileSubscribed and a replay of 1 runs the upstream chain only while at least
     * one collector exists, and a new collector immediately receives the last response. Cohort
     * strings that are not integers are dropped from the request, so ["12", "abc", "7"] is sent as
     * [12, 7].
     */
    private val clmResponse: SharedFlow<ClmSegmentationResponse> =
        with(networkErrorHandler) {
            // flatMapLatest cancels the inner pipeline when the debounce value changes, for
            // example from 500 to 1000 ms, so a request still waiting under the old interval is
            // dropped. distinctUntilChanged keeps configuration updates that leave the value
            // unchanged from restarting it.
            configProvider.configurationFlow
                .map { it.classificationModels.debounceMs }
                .distinctUntilChanged()
                .flatMapLatest { debounceMs ->
                    queryStatesObservable
                        .asFlow()
                        .map { it.cohorts() }
                        .distinctUntilChanged()
                        .debounce(debounceMs)
                        .combine(userIdProvider.asFlow().distinctUntilChanged()) { cohorts, userId ->
                            cohorts to userId
                        }
                        .map { (cohorts, userId) ->
                            clmSegmentationApi.getClassificationModelSegments(
                                ClmSegmentationRequest(
                                    userId,
                                    cohorts.mapNotNull { cohort ->
                                        cohort.toIntOrNull()
                                    },
                                ),
                            )
                        }
                        .let {
                            retryWhenConnectedFlow(it)
                        }
                        .catchAndLogError {
                            "Error getting CLM cohorts"
                        }
                }
                .shareIn(coroutineScope, SharingStarted.WhileSubscribed(), 1)
        }

    /**
     * Both flows start with empty values, so collectors get results before, or without, a response.
     */
    override fun classificationModelActivations(): Flow<ClassificationModelActivations> =
        clmResponse
            .map {
                it.toClmActivations()
            }
            .onStart {
                emit(
                    ClassificationModelActivations(
                        gamActivations = emptyList(),
                        xandrActivations = emptyList(),
                    ),
                )
            }
    override fun classificationModelCohorts(): Flow<List<String>> =
        clmResponse
            .map {
                // These are the cohorts returned in the response, not the integer cohorts that
                // were sent in the request.
                it.cohorts
            }
            .onStart {
                emit(emptyList())
            }
}
