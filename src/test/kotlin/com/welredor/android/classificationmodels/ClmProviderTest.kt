/*
 * Checks how ClmProvider merges classification-model segments into the "dfp" activations.
 * dfpActivations wires a config with models enabled to a fixed query state where 1001 holds and
 * 1002 does not. It adds a Retrofit ClmSegmentationApi pointed at a MockWebServer, then collects
 * every "dfp" list that ActivationsProviderImpl emits into the caller's list. All work runs in one
 * IO scope, which is cancelled after each test before the server shuts down.
 */
package com.welredor.android.classificationmodels

import com.welredor.android.activations.ActivationsProviderImpl
import com.welredor.android.classificationmodels.api.ClmSegmentationApi
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.queryengine.queries.QueryResult
import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.QueryStatesImpl
import com.welredor.queryengine.state.CRDTState
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import com.welredor.android.eventually
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClmProviderTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun stop() {
        // The scope is cancelled first so that the collectors stop before the server they call
        // goes away.
        scope.cancel()
        server.shutdown()
    }

    /** Collects the dfp activations of a user in query segment 1001 (not 1002), with models enabled. */
    private fun dfpActivations(seen: MutableList<List<String>>): Job {
        val config = ConfigProvider(
            SdkConfiguration(
                reactions = mapOf("dfp" to SdkConfiguration.Reaction(listOf(1001, 1002, 7))),
                classificationModels = SdkConfiguration.ClassificationModels(isEnabled = true)
            )
        )
        // A single snapshot that never changes, so every emission reflects the same query results.
        val states: Observable<QueryStates> = Observable.just(
            QueryStatesImpl(
                mapOf(
                    "1001" to QueryState("c1", CRDTState.EMPTY, QueryResult(true), emptyMap()),
                    "1002" to QueryState("c2", CRDTState.EMPTY, QueryResult(false), emptyMap())
                )
            )
        )
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(ClmSegmentationApi::class.java)
        val clm = ClmProvider(Observable.just("user-1"), config, api, states, NetworkErrorHandler(Observable.just(true), Logger()), scope)
        // Collection runs on an IO thread while the test thread reads seen. That is why the tests
        // pass a CopyOnWriteArrayList. The !! fails if an emission lacks the "dfp" key.
        return scope.launch { ActivationsProviderImpl(config, clm, clm, states).activations().collect { seen.add(it["dfp"]!!) } }
    }

    @Test
    fun theModelSegmentsJoinTheQuerySegments() {
        // Cohort "7" is in the dfp reaction list, so it should join the list. The "gam" ids are
        // not expected among the dfp activations.
        server.enqueue(MockResponse().setBody("""{"cohorts": ["7"], "gam": ["g1"], "xandrSsp": []}"""))

        val seen = CopyOnWriteArrayList<List<String>>()
        dfpActivations(seen)
        // 1001 comes from the true query, 1002 is left out as false, and 7 comes from the model
        // response.
        eventually { seen.lastOrNull() == listOf("1001", "7") }
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/clm/v1/segment", request.path)
        // The request carries only the ids of true queries, as numbers under userCohorts.
        assertEquals("""{"userId":"user-1","userCohorts":[1001]}""", request.body.readUtf8())
    }

    @Test
    fun aFailingSegmentApiLeavesTheQuerySegments() {
        server.enqueue(MockResponse().setResponseCode(500))

        val seen = CopyOnWriteArrayList<List<String>>()
        val activations = dfpActivations(seen)
        server.takeRequest(10, TimeUnit.SECONDS)!!
        // Leaves time for any emission that might follow the 500 before the assertions.
        Thread.sleep(500)

        // The failed call must not end the activations flow.
        assertTrue(activations.isActive)
        // distinct collapses repeated emissions. The only list ever seen is the query segments
        // alone.
        assertEquals(listOf(listOf("1001")), seen.distinct())
    }
}
