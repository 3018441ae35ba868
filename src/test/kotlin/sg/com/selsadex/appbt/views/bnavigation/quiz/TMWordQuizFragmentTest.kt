package sg.com.selsadex.appbt.views.bnavigation.quiz

import app.network3.PublicationApiUrls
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
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.semanticsNodes
import sg.com.selsadex.appbt.StartedApp.texts
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.navcontroller.NavControllerActivity
import sg.com.selsadex.platformdata.models.network.SpecialSection
import standin.StandInServer

/**
 * Job 20: the word quiz section opens the quiz screen with the server's quiz word and its choices; a right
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
        val section = SpecialSection(code = "word-quiz", name = "Word quiz", feed = "feed/special_section/tm/word-quiz")
        val intent = StartedApp.startedIntent {
            GlobalContext.get().get<NavigationCallbacks>().openSpecialSection(it, R.id.word_quiz_fragment, section)
        }
        val screen = Robolectric.buildActivity(NavControllerActivity::class.java, intent).setup().get().window.decorView

        assertTrue("the quiz's choices are shown", StartedApp.runUntil { screen.texts().containsAll(listOf("Community", "Population")) })
        val tap = { word: String ->
            screen.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "OPTION_$word" }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        tap("Golongan")
        assertTrue("a right answer moves on to quiz 2", StartedApp.runUntil { "Market" in screen.texts() })
        tap("Penduduk")
        assertTrue("the last right answer reaches the completed page", StartedApp.runUntil { "Quiz completed" in screen.texts() })
    }
}
