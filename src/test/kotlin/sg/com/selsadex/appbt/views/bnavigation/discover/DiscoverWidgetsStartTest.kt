/*
 * Starts MainActivity against the server that StartedApp runs, switches the bottom navigation to
 * Discover, and waits for a "Gold 22K" card. It then clicks that card through its Compose
 * semantics action and waits for a gold price on the detail screen. The server is shared by the
 * class and started once. Content providers are installed before each test, and Koin is stopped
 * after each one. nodes() walks the view tree and collects the merged semantics nodes of every
 * Compose root it finds.
 */
package sg.com.selsadex.appbt.views.bnavigation.discover

import sg.com.selsadex.appbt.StartedApp.runUntil
import sg.com.selsadex.appbt.StartedApp.shownFragment
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.StartedApp
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.network3.PublicationApiUrls
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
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
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeFragment
import sg.com.selsadex.appbt.views.splash.SplashPreferences
import sg.com.selsadex.resetComposeUiDispatcher
import standin.StandInServer

/**
 * From the started app (as AppStartTest starts it): a returning reader opens the Discover tab
 * of MainActivity's bottom navigation and sees the stand-in server's gold and currency widgets on the
 * widget listing's cards; a tap on the gold card opens its detail screen (the gold prices with their
 * symbol).
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverWidgetsStartTest {
    /**
     * One server serves every test in the class and stops after the last one.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StartedApp.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = StartedApp.stopServer(server)
    }

    @Before
    fun installContentProviders() = StartedApp.installContentProviders()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theDiscoverTabShowsTheServersWidgets() {
        // commit() writes synchronously, so the flag is stored before the activity below starts
        // and reads it.
        GlobalContext.get().get<SplashPreferences>().sharedPreferences.edit().putBoolean("is_tnc_accepted", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab is switched only after the home fragment is shown.
        assertTrue(runUntil { activity.shownFragment() is TmHomeFragment })

        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navDiscover

        // runUntil returns whether the condition came true, and the assertion below reports the
        // screen texts when it did not.
        val shown = runUntil {
            activity.shownFragment() is DiscoverFragment && activity.window.decorView.texts().contains("Gold 22K")
        }
        assertTrue("the discover tab shows the gold widget: ${activity.window.decorView.texts()}", shown)

        // Merged semantics place the card's text on its clickable node, so one node carries both
        // the OnClick action and "Gold 22K".
        val goldCard = activity.window.decorView.nodes().first { node ->
            SemanticsActions.OnClick in node.config && "Gold 22K" in node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }
        }
        // The click action is invoked directly, with no touch event.
        goldCard.config[SemanticsActions.OnClick].action!!.invoke()
        val detail = runUntil { activity.window.decorView.texts().contains("S$128.50") }
        assertTrue("the gold detail shows the prices: ${activity.window.decorView.texts()}", detail)
    }

    /**
     * RootForTest is checked before ViewGroup because a Compose host view is also a ViewGroup.
     * Checked in the other order, the walk would descend into its children and find no semantics.
     * Children are visited in index order, so `first` in the test picks the first match in that
     * order.
     */
    private fun View.nodes(): List<SemanticsNode> = when (this) {
        is RootForTest -> semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).nodes() }
        else -> emptyList()
    }
}
