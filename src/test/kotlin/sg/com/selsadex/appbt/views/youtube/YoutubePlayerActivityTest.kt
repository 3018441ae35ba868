/*
 * Builds the player from the intent that openYoutubePlayer starts and reads the HTML last loaded
 * into its WebView with loadDataWithBaseURL. The video id, autoplay flag and start time travel as
 * query parameters of the base URL, while the page data holds the player page itself.
 */
package sg.com.selsadex.appbt.views.youtube

import android.net.Uri
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/** YouTube: a video link plays in the in-app player page, autoplaying the given video. */
@RunWith(RobolectricTestRunner::class)
class YoutubePlayerActivityTest {
    @Before
    fun start() = StartedApp.installContentProviders()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aVideoLinkPlaysInTheInAppPlayer() {
        val intent = StartedApp.startedIntent {
            // The start=30 in the link is expected to reappear as the start parameter, so the
            // start time comes from the link's own query.
            GlobalContext.get().get<NavigationCallbacks>().openYoutubePlayer(it, "https://youtu.be/abc123?start=30", "abc123")
        }

        val activity = Robolectric.buildActivity(YoutubePlayerActivity::class.java, intent).setup().get()
        val page = shadowOf(activity.findViewById<WebView>(R.id.view_youtube)).lastLoadDataWithBaseURL

        val base = Uri.parse(page.baseUrl)
        assertEquals("abc123", base.getQueryParameter("youtubeId"))
        assertEquals("1", base.getQueryParameter("autoplay"))
        assertEquals("30", base.getQueryParameter("start"))
        assertTrue("the embedded player page is loaded", page.data.isNotEmpty())
    }
}
