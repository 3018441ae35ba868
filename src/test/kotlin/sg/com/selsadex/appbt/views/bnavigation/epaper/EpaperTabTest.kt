package sg.com.selsadex.appbt.views.bnavigation.epaper

import sg.com.selsadex.appbt.StartedApp.shownFragment
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.issue.IssueManager
import app.network3.PublicationApiUrls
import com.valtalia.enews.model.IssueDownloadState
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeFragment
import sg.com.selsadex.appbt.views.splash.SplashPreferences
import sg.com.selsadex.platform.android.epaper.CustomReaderActivity
import sg.com.selsadex.platform.android.epaper.data.Publication
import standin.StandInServer

/**
 * Through the started app (as AppStartTest starts it): the bottom bar's e-paper item opens
 * the e-paper v2 tab, which shows the latest edition's cover from the PaperBoy archive
 * (epaper/cue/archive) with its download control; its date opens the archive's calendar, where an earlier edition is picked,
 * and a signed-in reader's tap on the cover asks epaper/cue/reader for that edition's reader, downloads the edition
 * from it (MultiPubsPaperBoy) and opens it in the replica reader; downloaded, it opens again at once. An edition whose
 * download failed (signed out) downloads on "Try again" once the reader signs in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EpaperTabTest {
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
    fun installContentProviders() = StartedApp.installContentProviders()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun View.semanticsNodes(): List<SemanticsNode> = when (this) {
        is RootForTest -> { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).semanticsNodes() }
        else -> emptyList()
    }

    /** The last node so described: the cover (its publication's tab icon above it has the same description). */
    private fun View.nodeDescribedAs(description: String) = semanticsNodes().lastOrNull { node ->
        node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains(description)
    }

    private fun View.nodeWithText(text: String) = semanticsNodes().firstOrNull { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
    }

    @Test
    fun theEpaperTabShowsTheLatestCoverAndATapAsksForItsReader() {
        GlobalContext.get().get<SplashPreferences>().sharedPreferences.edit().putBoolean("is_tnc_accepted", true).commit()
        // A reader who has seen the e-paper onboarding (EpaperScreensTest shows it first) goes straight to the covers.
        RuntimeEnvironment.getApplication().getSharedPreferences("epaper_prefs", 0).edit().putBoolean("show_onboarding_screen", false).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue("the splash leads home", StartedApp.runUntil { activity.shownFragment() is TmHomeFragment })

        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navEpaper
        val cover = { activity.window.decorView.nodeDescribedAs(activity.getString(R.string.edition_tamil_murasu)) }
        assertTrue("the e-paper tab shows a cover", StartedApp.runUntil { activity.shownFragment() is EpaperFragment && cover() != null })

        val viewModel = (activity.shownFragment() as EpaperFragment).viewModel
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        assertEquals("2026-12-15", day.format(viewModel.uiStateFlow.value.selectedDateMap!![Publication.TAMIL_MURASU]!!))

        val screen = activity.window.decorView
        assertNotNull("the edition's download control under its cover", screen.nodeDescribedAs(activity.getString(R.string.content_description_epaper_download)))
        // Signed out, the edition's object file answers 401 and its control offers "Try again"; signed in, that downloads it.
        cover()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val retry = { screen.nodeDescribedAs(activity.getString(R.string.content_description_epaper_retry)) }
        assertTrue("the failed edition offers to try again", StartedApp.runUntil { retry() != null })
        StartedApp.signIn(server)
        retry()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val reader = { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == CustomReaderActivity::class.java.name } }
        var opened: Intent? = null
        assertTrue("the edition opens", StartedApp.runUntil { opened = reader(); opened != null })
        val latest = IssueManager.getInstance().getIssue(opened!!.getStringExtra("issueId"))!!
        assertEquals("2026-12-15", latest.issueDate)
        assertTrue("the edition downloads", StartedApp.runUntil { latest.issueCache.downloadState == IssueDownloadState.DOWNLOADED })

        // The edition's date opens the archive's calendar (here on a device whose weeks start on Monday); a day with an edition picks that edition.
        val locale = Locale.getDefault().also { Locale.setDefault(Locale.UK) }
        screen.nodeWithText("15 December 2026")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the calendar shows", StartedApp.runUntil { screen.nodeWithText("14")?.config?.contains(SemanticsActions.OnClick) == true })
        val days = screen.semanticsNodes().mapNotNull { it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.singleOrNull()?.text?.takeIf { t -> t.all(Char::isDigit) } }
        assertEquals("its weeks run from Sunday 15 November to Saturday 19 December", "15 19", "${days.first()} ${days.last()}")
        Locale.setDefault(locale)
        screen.nodeWithText("14")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the 14th is picked", StartedApp.runUntil { screen.nodeWithText("14 December 2026") != null })

        // A signed-in reader's tap downloads that edition (its reader link's object file and pages) and opens it in the replica reader.
        cover()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the reader opens", StartedApp.runUntil { opened = reader(); opened != null })
        val issue = IssueManager.getInstance().getIssue(opened!!.getStringExtra("issueId"))!!
        assertEquals("2026-12-14", issue.issueDate)
        assertTrue("the edition downloads", StartedApp.runUntil { issue.issueCache.downloadState == IssueDownloadState.DOWNLOADED })

        // Downloaded (its control says so once the last file is in), it opens again at once.
        assertTrue("its control shows it downloaded", StartedApp.runUntil { screen.nodeDescribedAs(activity.getString(R.string.content_description_epaper_downloaded)) != null })
        cover()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the downloaded edition opens", StartedApp.runUntil { reader()?.getStringExtra("issueId") == issue.issueDirectory })
    }
}
