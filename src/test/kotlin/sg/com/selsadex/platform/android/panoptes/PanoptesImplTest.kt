/*
 * Tests how PanoptesImpl routes events. Each test registers RecordingDispatcher instances in the
 * registry by service type and enables only those types in the ruleset. It then sends events and
 * reads what each dispatcher received, as pairs of event name and payload. The first three tests
 * use a bare Application. The last starts BTApplication against the server from
 * StartedApp.startServer and checks that the Neuron events it collects come from real screens and
 * taps.
 */
package sg.com.selsadex.platform.android.panoptes

import analytics.AnalyticsData
import app.config3.GfkConfig.UserSubscriptionType
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.DebugLogger
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.annotation.GraphicsMode
import sg.com.selsadex.appbt.BTApplication
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.tap
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import kotlinx.serialization.json.jsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType.Gfk
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType.GoogleAnalytics
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType.Neuron
import sg.com.selsadex.platform.android.panoptes.core.PanoptesEvent
import sg.com.selsadex.platform.android.panoptes.core.PanoptesPayloadKey
import sg.com.selsadex.platform.android.panoptes.core.RulesetDefaults
import sg.com.selsadex.platform.android.panoptes.dispatcher.PanoptesDispatcher

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PanoptesImplTest {

    /**
     * Dispatchers are placed in the registry before configure runs. The ruleset is then rebuilt
     * with RulesetDefaults.withRuleset, using just these service types.
     */
    private fun panoptesWith(vararg dispatchers: Pair<AnalyticsServiceType, PanoptesDispatcher>) =
        PanoptesImpl(RuntimeEnvironment.getApplication(), DebugLogger()) {}.apply {
            dispatchers.forEach { (type, dispatcher) -> registry.dispatchers[type] = dispatcher }
            configure { it.ruleset = RulesetDefaults.withRuleset(it.ruleset, dispatchers.map { (type, _) -> type }) }
        }

    /**
     * Receives the next item from the dispatcher's sent channel in arrival order, and fails with a
     * timeout after 5 000 ms if none arrives.
     */
    private fun RecordingDispatcher.next() = runBlocking { withTimeout(5_000) { sent.receive() } }

    @Test
    fun aCustomActionReachesNeuronUnderItsRuleNameWithoutTheKeysTheRulesExclude() {
        val neuron = RecordingDispatcher()
        val data = AnalyticsData().apply {
            screenNames = listOf("home")
            clickAction = ClickAction.CLICK
            clickLabels = listOf("read more")
            // lotameId and screen_name are both set here, but the expected Neuron payload below
            // contains neither.
            lotameId = "L1"
        }
        panoptesWith(Neuron to neuron).sendEvent(PanoptesEvent.CustomAction, data.toAnalyticsMap())

        // Neuron gets the rule name CustomAction, and the CLICK action arrives as lower-case
        // "click".
        assertEquals("CustomAction" to mapOf("click_action" to "click", "click_label" to "read more"), neuron.next())
    }

    @Test
    fun eachServiceGetsItsOwnNamesAndKeysAndAFailingServiceStopsNoOther() {
        val ga = RecordingDispatcher(pseudoUserId = "p-1")
        val gfk = RecordingDispatcher()
        val neuron = RecordingDispatcher()
        // The Lotame dispatcher fails, yet GA, Gfk and Neuron each still receive the event.
        val lotame = RecordingDispatcher(fails = true)
        val panoptes = panoptesWith(GoogleAnalytics to ga, AnalyticsServiceType.Lotame to lotame, Gfk to gfk, Neuron to neuron)
        panoptes.sendEvent(
            PanoptesEvent.ScreenView,
            mapOf("screen_name" to "home", "click_label" to "x", "url" to null, PanoptesPayloadKey.Gfk.UserSubscriptionType.key to UserSubscriptionType.Paid),
        )

        // GA gets screen_view with only screen_name. The click_label, the null url and the
        // subscription key are dropped.
        assertEquals("screen_view" to mapOf("screen_name" to "home"), ga.next())
        // Gfk receives the event as "default", with the subscription type under the subscriber
        // key.
        assertEquals("default" to mapOf("screen_name" to "home", "subscriber" to UserSubscriptionType.Paid), gfk.next())
        // Only Neuron gets the pseudo user id that Google Analytics gives.
        assertEquals("ScreenLoad" to mapOf("screen_name" to "home", "pseudo_user_id" to "p-1"), neuron.next())
    }

    @Test
    fun anEmptyPayloadIsSentOnlyWhereTheEventAllowsIt() {
        val welredor = RecordingDispatcher()
        val panoptes = panoptesWith(AnalyticsServiceType.Welredor to welredor)
        // This payload holds only a null value, and no event for it reaches the dispatcher.
        panoptes.sendEvent(PanoptesEvent.TrackWelredorPageView, mapOf("click_label" to null))
        panoptes.sendEvent(PanoptesEvent.UpdateWelredorIdentity, emptyMap())

        // UpdateWelredorIdentity is sent even with an empty payload.
        assertEquals("welredor_update_identity_event_name" to emptyMap<String, Any>(), welredor.next())
        // Nothing else was queued, which confirms the page view was not sent.
        assertEquals(null, welredor.sent.tryReceive().getOrNull())
    }

    /**
     * In the started app: the home and a section picked on it send their screen views, and a story's tap its
     * click, through Panoptes; Neuron's reach its collector on the stand-in (the Realtime Database holding Neuron's
     * key) with the app's version. (The article screen sends no screen view of its own: nothing in views/details calls
     * trackScreenView.)
     */
    @Test
    @Config(application = BTApplication::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theStartedAppsScreenViewsAndClicksReachNeuron() {
        // The server is started before the app is launched.
        val server = StartedApp.startServer()
        try {
            StartedApp.installContentProviders()
            GlobalContext.get().get<RealtimeRemoteConfigProvider>()
                .setValue("""{"apiKey":"neuron-key","baseUrl":"","apiKeyAlt":"","baseUrlAlt":"","useAltKey":false}""", "neuron_api_key")
            val home = StartedApp.launchMain().get().window.decorView
            val headline = "Monsoon rains lift reservoir levels in Chennai"
            // Waits until the home screen shows the World entry before tapping it.
            assertTrue(runUntil { home.texts().contains("World") })
            assertTrue(home.tap("World"))
            assertTrue(runUntil { home.texts().contains(headline) })
            assertTrue(home.tap(headline))

            // toString on a JSON primitive keeps its quotes, hence trim('"').
            fun sent() = server.neuronEvents.map { it["eventType"].toString().trim('"') to it["data"]!!.jsonObject }
            // Waits for a CustomAction whose click_label is the tapped headline.
            assertTrue(runUntil { sent().any { (type, data) -> type == "CustomAction" && data["click_label"].toString().trim('"') == headline } })
            val screens = sent().filter { it.first == "ScreenLoad" }.map { it.second["page_name"].toString().trim('"') }
            // The collected screen names are the assertion message, so a failure shows what was
            // sent.
            assertTrue(screens.toString(), screens.containsAll(listOf("Home", "World")))
            // Every collected event must carry meta.appVersion, and all of them must be the single
            // value 1.0.1.
            assertEquals(setOf("1.0.1"), server.neuronEvents.mapNotNull { it["meta"]!!.jsonObject["appVersion"]?.toString()?.trim('"') }.toSet())
        } finally {
            // Stopping Koin in finally keeps the global context this test started from reaching
            // later tests.
            stopKoin()
            StartedApp.stopServer(server)
        }
    }
}
