package sg.com.selsadex.appbt.views.bnavigation.visualstories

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
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.texts
import standin.StandInServer

/** Job 11: the visual stories open on the server's stories, one portrait video page each. */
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
        val intent = StartedApp.startedIntent { VisualStoriesLauncher.startVisualStoriesWithDefaults(it) }
        val screen = Robolectric.buildActivity(TmVisualStoriesActivity::class.java, intent).setup().get().window.decorView

        assertTrue("the first story is shown", StartedApp.runUntil { screen.texts().contains("Lanterns light up the river") })
    }
}
