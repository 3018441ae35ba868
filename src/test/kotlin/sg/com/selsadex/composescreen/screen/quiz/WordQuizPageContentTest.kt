package sg.com.selsadex.composescreen.screen.quiz

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.platformdata.enums.cards.ItemType
import sg.com.selsadex.platformdata.models.cards.QuizOption
import sg.com.selsadex.platformdata.models.cards.WordQuizCompletedData
import sg.com.selsadex.platformdata.models.cards.WordQuizData
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData
import sg.com.selsadex.resetComposeUiDispatcher

/** Job 20: a word quiz pager page judges the tapped option and, when right, moves on to the next page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WordQuizPageContentTest {

    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    @Before fun uiDispatcher() = resetComposeUiDispatcher()

    @Test
    fun theRightOptionIsMarkedCorrectAndThePagerMovesToTheCompletedPage() {
        val quiz = WordQuizData(
            quizId = "1",
            quizWord = "Golongan",
            options = listOf(QuizOption(answer = "Community", word = "Golongan"), QuizOption(answer = "Population", word = "Penduduk"))
        )
        val pages = arrayListOf(
            WordQuizFeedData(ItemType.WORD_QUIZ.itemType, quiz),
            WordQuizFeedData(ItemType.WORD_QUIZ_COMPLETED.value, wordQuizCompletedData = WordQuizCompletedData("Done", "All passed", "Try again"))
        )
        val selected = mutableStateOf("")
        val result = mutableStateOf("")
        val correct = mutableStateOf(false)
        var newQuiz = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val pagerState = rememberPagerState { pages.size }
            val page = WordQuizPageContent(pages, { newQuiz++ }, selected, result, correct, rememberCoroutineScope(), pagerState)
            HorizontalPager(state = pagerState) { index -> page(this, index) }
        }
        settle()
        fun node(tag: String) = with(StartedApp) { activity.window.decorView.semanticsNodes() }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

        node("OPTION_Penduduk")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals("Penduduk", selected.value)
        assertEquals("Penduduk", result.value)
        assertTrue(!correct.value)

        node("OPTION_Golongan")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(correct.value)
        assertEquals("Golongan", result.value)
        assertTrue("the completed page follows a right answer", StartedApp.runUntil { node("BUTTON_Try again") != null })
        node("BUTTON_Try again")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, newQuiz)
    }
}
