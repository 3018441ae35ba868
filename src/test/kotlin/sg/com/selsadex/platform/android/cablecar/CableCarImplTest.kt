package sg.com.selsadex.platform.android.cablecar

import analytics.AnalyticsData
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.DebugLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.di.PanoptesSetup
import sg.com.selsadex.appbt.domains.NeuronConfigFunction
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl
import sg.com.selsadex.platform.android.panoptes.core.PanoptesEvent
import standin.StandInServer

/**
 * An analytics event, configured for Neuron as the app does (NeuronConfigFunction), leaves
 * through CableCar (CableCarEventDispatcher -> CableCarImpl) to the Neuron collector. CableCarImpl
 * asks Play services' AppSet for the vendor id first; without Play services AppSet falls back to
 * its own stored id, and hands it on through the main looper, which runUntil runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CableCarImplTest {

    @Test
    fun anAnalyticsEventReachesNeuronThroughCableCar() {
        val server = StandInServer.start()
        try {
            val panoptes = PanoptesImpl(RuntimeEnvironment.getApplication(), DebugLogger(), PanoptesSetup(1))
            panoptes.configure { NeuronConfigFunction("neuron-key", server.baseUrl + "neuron/events", 0).invoke(it) }
            val data = AnalyticsData().apply {
                screenNames = listOf("home")
                clickAction = ClickAction.CLICK
                clickLabels = listOf("read more")
            }
            panoptes.sendEvent(PanoptesEvent.CustomAction, data.toAnalyticsMap())

            val sent = { server.neuronEvents.firstOrNull { it["eventType"]?.jsonPrimitive?.content == "CustomAction" } }
            assertTrue("the event reaches Neuron", StartedApp.runUntil { sent() != null })
            assertEquals(
                mapOf("click_action" to "click", "click_label" to "read more"),
                sent()!!["data"]!!.jsonObject.mapValues { it.value.jsonPrimitive.content },
            )
        } finally {
            server.stop()
        }
    }
}
