/*
 * Composes WordQuizSuccessScreen for one quiz with two options, taps the options by test tag and
 * reads the result text. Taps go through the unmerged semantics tree of the Compose root found
 * under the window, so an option's own click action is reached even where merging would fold it
 * into a parent. After each tap the main looper is idled so the result can recompose. The
 * selection callback's calls are recorded in order and compared at the end.
 */
package sg.com.selsadex.composescreen.screen.quiz

import android.os.Looper
import org.junit.Before
import sg.com.selsadex.resetComposeUiDispatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.selsadex.platformdata.enums.cards.ItemType
import sg.com.selsadex.platformdata.models.cards.QuizOption
import sg.com.selsadex.platformdata.models.cards.WordQuizData
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData

/** The word quiz screen judges a tapped translation, reports it and shows the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WordQuizSuccessScreenTest {

    /**
     * Five 50 ms idles of the main looper let recomposition and short delays run.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Searches the view tree depth first for the first ViewRootForTest, which gives access to the
     * semantics owner.
     */
    private fun View.composeRoot(): ViewRootForTest? =
        this as? ViewRootForTest ?: (this as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() }
        }

    /**
     * Checks a node before its children, in order, and returns the first node with the tag, or
     * null.
     */
    private fun SemanticsNode.find(tag: String): SemanticsNode? =
        if (config.getOrNull(SemanticsProperties.TestTag) == tag) this
        else children.firstNotNullOfOrNull { it.find(tag) }

    @Before fun uiDispatcher() = resetComposeUiDispatcher()

    @Test
    fun aTappedTranslationIsJudgedAgainstTheQuizWordReportedAndShown() {
        // Tags are OPTION_ plus an option's word; the callback receives the quiz word, the tapped
        // option's word and whether the two match.
        val quiz = WordQuizData(
            quizId = "1",
            quizWord = "Golongan",
            options = listOf(QuizOption(answer = "Community", word = "Golongan"), QuizOption(answer = "Population", word = "Penduduk"))
        )
        val answers = mutableListOf<Triple<String, String, Boolean>>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WordQuizSuccessScreen(
                list = arrayListOf(WordQuizFeedData(ItemType.WORD_QUIZ.itemType, quiz)),
                onClickTryNewQuiz = {},
                sendScreenViewGA = { _, _ -> },
                onSelectQuizOption = { word, answer, correct -> answers += Triple(word, answer, correct) },
                modifier = Modifier
            )
        }
        settle()
        val root = activity.window.decorView.composeRoot()!!
        fun tap(tag: String) {
            root.semanticsOwner.unmergedRootSemanticsNode.find(tag)!!.config[SemanticsActions.OnClick].action!!.invoke()
            settle()
        }
        fun result() = root.semanticsOwner.unmergedRootSemanticsNode.find("TEXT_QUIZ_RESULT")!!
            .config[SemanticsProperties.Text].joinToString { it.text }

        // A wrong option shows its own word as the result, while the matching one shows Correct!
        tap("OPTION_Penduduk")
        assertEquals("Penduduk", result())
        tap("OPTION_Golongan")
        assertEquals("Correct!", result())
        // Both taps are reported in order, so a tap that follows a wrong one is still judged and
        // reported.
        assertEquals(listOf(Triple("Golongan", "Penduduk", false), Triple("Golongan", "Golongan", true)), answers)
    }
}
