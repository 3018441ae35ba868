package sg.com.selsadex.appbt.views.bnavigation.epaper

import android.provider.Settings
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.shownFragment
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeFragment
import sg.com.selsadex.appbt.views.splash.SplashPreferences
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.panoptes.PanoptesHandle
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl
import sg.com.selsadex.platform.android.panoptes.RecordingDispatcher
import sg.com.selsadex.platform.android.panoptes.core.AnalyticsServiceType
import standin.StandInServer

/**
 * The e-paper v2 screens in the started app's e-paper tab (EpaperTabTest has its cover and
 * calendar): the onboarding a first visit shows, and the tile view of the archive's editions.
 */
@RunWith(RobolectricTestRunner::class)
class EpaperScreensTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StartedApp.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StartedApp.stopServer(server)
    }

    @Before
    fun installContentProviders() {
        StartedApp.installContentProviders()
        // System animations off, as on a test device: the onboarding's looping animation otherwise keeps
        // Robolectric's looper busy with frames.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openEpaperTab(onboardingSeen: Boolean): FragmentActivity {
        GlobalContext.get().get<SplashPreferences>().sharedPreferences.edit().putBoolean("is_tnc_accepted", true).commit()
        RuntimeEnvironment.getApplication().getSharedPreferences("epaper_prefs", 0).edit().putBoolean("show_onboarding_screen", !onboardingSeen).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue("the splash leads home", StartedApp.runUntil { activity.shownFragment() is TmHomeFragment })
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navEpaper
        return activity
    }

    private fun FragmentActivity.nodeWithText(text: String) = window.decorView.semanticsNodes().firstOrNull { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
    }

    private fun FragmentActivity.click(text: String) = nodeWithText(text)!!.config[SemanticsActions.OnClick].action!!.invoke()

    /** A first visit shows the e-paper onboarding; "skip" leaves it for the covers and it is not shown again. */
    @Test
    fun theOnboardingShowsOnceAndSkipLeadsToTheCovers() {
        val activity = openEpaperTab(onboardingSeen = false)
        assertTrue("the onboarding shows", StartedApp.runUntil { activity.nodeWithText("SKIP") != null && activity.nodeWithText("LEARN MORE") != null })
        assertTrue("no covers yet", activity.nodeWithText(activity.getString(R.string.app_archives)) == null)

        activity.click("SKIP")
        assertTrue("the covers show", StartedApp.runUntil { activity.nodeWithText("SKIP") == null && activity.nodeWithText("15 December 2026") != null })
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("epaper_prefs", 0)
        assertTrue("not shown again", StartedApp.runUntil { !prefs.getBoolean("show_onboarding_screen", true) })
    }

    /** The onboarding's view is reported as a screen view under the e-paper's screen name, then its title. */
    @Test
    fun theOnboardingViewIsReportedUnderTheEpaperAndItsTitle() {
        val ga = RecordingDispatcher()
        (GlobalContext.get().get<PanoptesHandle>() as PanoptesImpl).registry.dispatchers[AnalyticsServiceType.GoogleAnalytics] = ga
        val activity = openEpaperTab(onboardingSeen = false)
        val title = activity.getString(R.string.onboarding_epaper_landing_cont_desc)
        val sent = mutableListOf<Pair<String, Map<String, Any>>>()
        val view = {
            generateSequence { ga.sent.tryReceive().getOrNull() }.forEach { sent += it }
            sent.firstOrNull { (name, payload) -> name == "screen_view" && payload["page_name"] == title }?.second
        }
        assertTrue("the onboarding's view is reported", StartedApp.runUntil { view() != null })
        assertEquals("tm_cue_android_epaper::$title", view()!!["screen_name"])
    }

    /** The windows on screen (the onboarding carousel is a bottom sheet in its own window). */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        return names.map { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View }
    }

    private fun nodeInAnyWindow(text: String) = windowRoots().flatMap { it.semanticsNodes() }.firstOrNull { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
    }

    /** "Learn more" leaves the onboarding for its carousel (a bottom sheet); the carousel's last page closes it. */
    @Test
    fun learnMoreOpensTheOnboardingCarouselUntilItsLastPage() {
        val activity = openEpaperTab(onboardingSeen = false)
        assertTrue("the onboarding shows", StartedApp.runUntil { activity.nodeWithText("LEARN MORE") != null })
        activity.click("LEARN MORE")
        val viewModel = (activity.shownFragment() as EpaperFragment).viewModel
        val getStarted = activity.getString(R.string.epaper_onboarding_get_started)
        assertTrue("the carousel shows", StartedApp.runUntil { nodeInAnyWindow(getStarted) != null })
        assertTrue("the onboarding is left", activity.nodeWithText("LEARN MORE") == null)

        nodeInAnyWindow(getStarted)!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the carousel closes", StartedApp.runUntil { !viewModel.uiStateFlow.value.showOnboardingBottomSheet && nodeInAnyWindow(getStarted) == null })
    }

    /** "Archives" turns the tab to the tile view, a tile per edition; a tile's cover asks for that edition's reader. */
    @Test
    fun theArchiveListsTheEditionsAsTilesAndATileAsksForItsReader() {
        val activity = openEpaperTab(onboardingSeen = true)
        assertTrue("the cover shows", StartedApp.runUntil { activity.nodeWithText("15 December 2026") != null })
        activity.click(activity.getString(R.string.app_archives))
        val viewModel = (activity.shownFragment() as EpaperFragment).viewModel
        assertTrue("the tile view shows", StartedApp.runUntil { viewModel.uiStateFlow.value.showTileView && activity.nodeWithText("14 December 2026") != null })
        assertTrue("a tile per edition", activity.nodeWithText("15 December 2026") != null)

        // The tile's cover is the clickable node before its labels; it answers taps once its image has loaded (or failed).
        // The reader link's edition becomes the publication's requested one (its download, MultiPubsPaperBoy's, follows).
        val requested = { viewModel.screenData.value.pubList[Publication.TAMIL_MURASU] }
        assertTrue("the tile's reader link", StartedApp.runUntil {
            val nodes = activity.window.decorView.semanticsNodes()
            val label = nodes.indexOfFirst { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "14 December 2026" } }
            val cover = nodes.subList(0, label).last { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Text) }
            if (requested() != 500) cover.config[SemanticsActions.OnClick].action!!.invoke()
            requested() == 500
        })
    }
}
