package sg.com.selsadex.appbt.utils.deeplink

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AboutUsDeepLinkTypeTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun handlesOnlyAboutUsLinks() {
        val router = AboutUsDeepLinkType()
        assertTrue(router.handleDeepLink(context, "https://www.example.com/about-us", "push"))
        assertFalse(router.handleDeepLink(context, "https://www.example.com/news/1", "push"))
    }
}
