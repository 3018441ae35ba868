package rewards

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.network3.PublicationApiUrls
import app.time.TimeProvider
import bindings.CoverBinding
import com.sph.rewardsmodule.model.CampaignPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.campaign.CampaignCache
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragmentView
import sg.com.selsadex.network.model.rewards.CampaignResponse
import standin.StandInServer

/**
 * With the campaign flag on, the started app's article page asks the rewards service for the
 * article page's campaign (stand-in server), keeps it in the campaign cache and shows its page in the
 * campaign panel.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsCampaignTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // Robolectric's clock starts at the epoch, which DateUtils.isToday would take for the day a
        // journey was last completed (the stored 0 of "never"); the test runs on today's date.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        server = StandInServer.start()
        System.setProperty(PublicationApiUrls.BASE_URL_PROPERTY, server.baseUrl)
        StartedApp.installContentProviders()
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(PublicationApiUrls.BASE_URL_PROPERTY)
        server.stop()
    }

    /** The article page's view (its campaign panel) over the started app's Koin, with the campaign flag on. */
    private fun articlePage(): ArticleDetailsFragmentView {
        // The remote flag, as Remote Config would set it.
        loadKoinModules(module { factory(named(AppBooleanFlag.ENABLE_GAMIFICATION.key)) { true } })
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val page = ArticleDetailsFragmentView(GlobalContext.get().get(), owner, TimeProvider())
        page.rootLayout = CoverBinding.inflate(LayoutInflater.from(context), null).root as ConstraintLayout
        page.isResumed = true
        return page
    }

    @Test
    fun articlePageShowsTheRewardsCampaign() {
        val page = articlePage()

        page.loadAdsAndCampaign()
        val panel = page.rootLayout!!.findViewById<FrameLayout>(R.id.gamification_webview)!!
        val campaignPage = shadowOf(panel.getChildAt(0) as WebView)
        StartedApp.runUntil { campaignPage.lastLoadedUrl != null }

        assertTrue(campaignPage.lastLoadedUrl.orEmpty().endsWith("campaign/article.html"))
        assertEquals(View.VISIBLE, panel.visibility)
        val cached: CampaignResponse = CampaignCache(context).getCachedCampaign(CampaignPage.Article)!!.response
        assertEquals(3, cached.minimumArticleThreshold)
    }

    @Test
    fun journeyCompletedTodayHidesThePanelWithoutAskingTheService() {
        CampaignCache(context).prefs.edit().putLong("pref_key_gamification_journey_completed_time", System.currentTimeMillis()).commit()
        val page = articlePage()

        page.loadAdsAndCampaign()
        val panel = page.rootLayout!!.findViewById<FrameLayout>(R.id.gamification_webview)!!
        StartedApp.runUntil { panel.visibility == View.GONE }

        assertEquals(View.GONE, panel.visibility)
        assertNull(shadowOf(panel.getChildAt(0) as WebView).lastLoadedUrl)
        assertNull(CampaignCache(context).getCachedCampaign(CampaignPage.Article))
    }
}
