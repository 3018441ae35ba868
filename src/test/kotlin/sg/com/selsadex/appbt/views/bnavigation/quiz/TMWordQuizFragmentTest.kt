package sg.com.selsadex.appbt.views.bnavigation.quiz

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.network3.PublicationApiUrls
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.tap
import sg.com.selsadex.appbt.StartedApp.texts
import standin.StandInServer

/**
 * The home's word quiz tab opens the quiz screen with the server's quiz word and its choices; a right
 * answer moves on to the next quiz, the last one to the completed page.
 */
@RunWith(RobolectricTestRunner::class)
class TMWordQuizFragmentTest {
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
    fun theWordQuizSectionShowsTheServersQuizzesThroughToTheCompletedPage() {
        // The home's category bar names the word quiz (a section of type word-quiz); its tab opens the quiz.
        val main = StartedApp.launchMain().get()
        assertTrue(StartedApp.runUntil { main.window.decorView.tap("Word Quiz") })

        val screen = main.window.decorView
        assertTrue("the quiz's choices are shown", StartedApp.runUntil { screen.texts().containsAll(listOf("Community", "Population")) })
        // A reader's finger: a touch at the middle of the option as it is drawn on screen.
        val tap = { word: String ->
            val at = screen.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "OPTION_$word" }.boundsInWindow.center
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                screen.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at.x, at.y, 0))
            }
        }
        tap("Golongan")
        assertTrue("a right answer moves on to quiz 2", StartedApp.runUntil { "Market" in screen.texts() })
        tap("Penduduk")
        assertTrue("the last right answer reaches the completed page", StartedApp.runUntil { "Quiz completed" in screen.texts() })
    }
}
