/*
 * Drives LinkTrackingWebViewClient with hand-built requests and reads what reaches a recording
 * Neuron dispatcher inside a PanoptesImpl. The client gets its tracker and one ignored URL before
 * any request. Three main-frame requests then go through shouldOverrideUrlLoading, and each must
 * return false so the WebView loads the page itself. Exactly one CustomAction event may arrive,
 * carrying the ignored URL from its first request; the redirect and the repeated request must send
 * nothing.
 */
package sg.com.selsadex.android.card.utils

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import logging.DebugLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl
import sg.com.selsadex.platform.android.panoptes.RecordingDispatcher
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType.Neuron
import sg.com.selsadex.platform.android.panoptes.core.RulesetDefaults

/**
 * Link tracking in article web views: a followed link is reported once to Neuron and never blocks the load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkTrackingWebViewClientTest {

    /**
     * Builds a main-frame GET with a user gesture and no headers; only the URL and the redirect
     * flag differ between the three calls.
     */
    private fun request(url: String, redirect: Boolean = false) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun aFollowedLinkIsReportedOnceAndAnIgnoredOneOnlyTheFirstTime() {
        val neuron = RecordingDispatcher()
        val panoptes = PanoptesImpl(RuntimeEnvironment.getApplication(), DebugLogger()) {}.apply {
            registry.dispatchers[Neuron] = neuron
            // Lists Neuron in the ruleset's services, alongside the dispatcher registered on the
            // line above, so tracked events can reach the recorder.
            configure { it.ruleset = RulesetDefaults.withRuleset(it.ruleset, listOf(Neuron)) }
        }
        val client = LinkTrackingWebViewClient().apply { tracker = panoptes }
        val view = WebView(RuntimeEnvironment.getApplication())
        client.ignoredUrls.add("https://example.org/seen")

        assertFalse(client.shouldOverrideUrlLoading(view, request("https://example.org/seen")))
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://example.org/moved", redirect = true)))
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://example.org/seen")))

        // Waits at most 5 s for the first event and splits it into the event name and its payload
        // map.
        val (name, payload) = runBlocking { withTimeout(5_000) { neuron.sent.receive() } }
        assertEquals("CustomAction", name)
        assertEquals("https://example.org/seen", payload["embedded_article_target_url"])
        // A second event within 500 ms would mean the redirect or the repeated URL was reported as
        // well; null means none arrived.
        assertNull(runBlocking { withTimeoutOrNull(500) { neuron.sent.receive() } })
    }
}
