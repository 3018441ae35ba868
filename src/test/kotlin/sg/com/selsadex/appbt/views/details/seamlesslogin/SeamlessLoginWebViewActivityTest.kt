/*
 * Opens SeamlessLoginWebViewActivity through its launch helper, takes the intent that call started
 * from the application, and builds the activity from it. Robolectric's shadow then shows the URL
 * and extra headers the web view last loaded. The two tests differ only in the token: a non-empty
 * one is sent as a Bearer Authorization header, and the empty one sends no Authorization header.
 */
package sg.com.selsadex.appbt.views.details.seamlesslogin

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeamlessLoginWebViewActivityTest {

    private fun openPage(accessToken: String): SeamlessLoginWebViewActivity {
        val application = RuntimeEnvironment.getApplication()
        SeamlessLoginWebViewActivity.launch(application, "https://www.newsapp.example/campaign", accessToken)
        val intent = shadowOf(application).nextStartedActivity
        return Robolectric.buildActivity(SeamlessLoginWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun aSignedInReaderOpensTheWebPageWithTheirAccessToken() {
        val webView = shadowOf(openPage("jwt-1").webView)

        assertEquals("https://www.newsapp.example/campaign", webView.lastLoadedUrl)
        assertEquals("Bearer jwt-1", webView.lastAdditionalHttpHeaders["Authorization"])
    }

    @Test
    fun aLoggedOutReaderOpensThePageWithoutAToken() {
        val webView = shadowOf(openPage("").webView)

        assertEquals("https://www.newsapp.example/campaign", webView.lastLoadedUrl)
        assertFalse(webView.lastAdditionalHttpHeaders.containsKey("Authorization"))
    }
}
