/*
 * Checks a whole Welredor instance against a local MockWebServer, which is shut down after each
 * test. The first test builds the instance from a script and a configuration that maps the "dfp"
 * reaction to queries 1001 and 1002. It tracks pages and waits for the activations, then reads
 * them back as ad request targeting. The second test gives a script the engine cannot read and
 * checks the error report that reaches the server. Activations change in the background, so the
 * tests poll with eventually.
 */
package com.welredor.android

import android.net.Uri
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.welredor.android.ads.addWelredorTargeting
import com.welredor.android.config.api.model.SdkConfiguration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** Waits up to 10 s for [condition], then asserts it. */
internal fun eventually(condition: () -> Boolean) {
    // Polls every 20 ms until the condition holds or 10 s have passed. The check after the loop
    // runs once more, so a condition that turns true right at the deadline still passes.
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    assert(condition())
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WelredorTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun pagesTrackedBecomeTheSegmentsThatAdRequestsCarry() {
        // "1001": has read a news page; "1002": has read three pages.
        val script = """{"queries": {"queries": {
              "1001": {"c": "count", "i": ["PageView", {"c": "propertyEqual", "i": [["section"], "news"]}, {"c": "isGreaterEqual", "i": [1.0]}]},
              "1002": {"c": "count", "i": ["PageView", {"r": "t"}, {"c": "isGreaterEqual", "i": [3.0]}]}},
            "literalsLookup": [], "eventsLookup": [], "propertiesLookup": [],
            "eventSegments": {"PageView": ["1001", "1002"]}, "stateSyncReplays": []},
            "queries_metadata": {"1001": "c1", "1002": "c2"}}"""
        val welredor = Welredor(
            RuntimeEnvironment.getApplication(),
            "workspace-1",
            server.url("/").toString(),
            script,
            SdkConfiguration(reactions = mapOf("dfp" to SdkConfiguration.Reaction(listOf(1001, 1002))))
        )

        // The sport page matches neither query: its section is not "news", and one page is below
        // the three that 1002 needs.
        welredor.trackPage(EventProperties.Builder().with("section", "sport").build(), "Sport", Uri.parse("https://tm.example/sport")).close()
        // The news page satisfies 1001 (one matching page, at least 1). Two pages in all are still
        // under 3, so 1002 stays out, giving exactly ["1001"].
        welredor.trackPage(EventProperties.Builder().with("section", "news").build(), "News", Uri.parse("https://tm.example/news"))
        eventually { welredor.currentActivations["dfp"] == listOf("1001") }

        // The targeting carries the activation list under "welredor" and the user, workspace, view
        // and session ids under their own keys.
        val targeting = AdManagerAdRequest.Builder().addWelredorTargeting(welredor).build().customTargeting
        assertEquals("1001", targeting.getString("welredor"))
        assertEquals(welredor.currentUserId(), targeting.getString("puid"))
        assertEquals("workspace-1", targeting.getString("prmtvwid"))
        assertEquals(welredor.viewId(), targeting.getString("prmtvvid"))
        assertEquals(welredor.sessionId(), targeting.getString("prmtvsid"))
    }

    @Test
    fun aScriptTheEngineCannotReadIsReportedToTheErrorsApi() {
        // An empty 200 reply for the error report that the broken script is expected to cause.
        server.enqueue(MockResponse())
        // No configuration is passed here. The "v2" in the script's leading comment is what the
        // report carries as welredorJsVersion.
        val welredor = Welredor(RuntimeEnvironment.getApplication(), "workspace-1", server.url("/").toString(), "/*! v2 */ not a script")

        // Waits up to 10 s for the report; the !! fails the test if no request arrived.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/errors/v1/report", request.path)
        // The body is a JSON array of errors, and only the first is checked.
        val error = JSONArray(request.body.readUtf8()).getJSONObject(0)
        assertEquals("Could not start the query engine", error.getString("errorMessage"))
        assertEquals("v2", error.getString("welredorJsVersion"))
        assertEquals(welredor.currentUserId(), error.getString("userId"))
    }
}
