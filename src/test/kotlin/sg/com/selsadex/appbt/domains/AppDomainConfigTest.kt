/*
 * Calls AppDomainConfig.share and inspects the activity Robolectric recorded as started by the
 * application. That activity is a chooser wrapping a send intent, with the address as its text and
 * the headline as its subject. A second share with an empty headline checks that the subject extra
 * is left out, not sent blank.
 */
package sg.com.selsadex.appbt.domains

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDomainConfigTest {

    @Test
    fun sharingAnArticleOffersItsAddressAndHeadlineToTheShareSheet() {
        val application = RuntimeEnvironment.getApplication()

        AppDomainConfig().share(application, "https://www.newsapp.example/news/a-1", "Headline")

        val chooser = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Android requires this flag when an activity is started from an application context and
        // not from an activity.
        assertTrue(chooser.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://www.newsapp.example/news/a-1", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Headline", send.getStringExtra(Intent.EXTRA_SUBJECT))

        AppDomainConfig().share(application, "https://www.newsapp.example/news/a-2", "")
        @Suppress("DEPRECATION")
        val untitled = shadowOf(application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertFalse(untitled.hasExtra(Intent.EXTRA_SUBJECT))
    }
}
