/*
 * Starts one server for the whole class through the companion's class-level hooks, while each test
 * installs content providers before it runs and stops Koin after it ends. Stopping Koin clears the
 * global context so that the next launch can start it again. The test taps the home's Visual
 * Stories tab, catches the intent that tap started, and builds the stories screen from it.
 */
package sg.com.selsadex.appbt.views.bnavigation.visualstories

import android.content.Intent
import app.network3.PublicationApiUrls
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.tap
import sg.com.selsadex.appbt.StartedApp.texts
import standin.StandInServer

/** The visual stories open on the server's stories, one portrait video page each. */
@RunWith(RobolectricTestRunner::class)
class TmVisualStoriesActivityTest {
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
    fun start() = StartedApp.installContentProviders()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theVisualStoriesShowTheServersStories() {
        // The home's category bar names the visual stories (a special section of the server's); its tab opens them.
        val main = StartedApp.launchMain().get()
        assertTrue(StartedApp.runUntil { main.window.decorView.tap("Visual Stories") })
        var intent: Intent? = null
        // The also block stores the started intent in the var while the condition only tests for
        // non-null, so intent is set once the home has started an activity.
        assertTrue(StartedApp.runUntil { shadowOf(main).nextStartedActivity?.also { intent = it } != null })
        // setup() runs the activity through create, start and resume, so its views exist before
        // the text check.
        val screen = Robolectric.buildActivity(TmVisualStoriesActivity::class.java, intent).setup().get().window.decorView

        assertTrue("the first story is shown", StartedApp.runUntil { screen.texts().contains("Lanterns light up the river") })
    }
}
