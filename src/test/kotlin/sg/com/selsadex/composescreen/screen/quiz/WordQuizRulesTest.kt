/*
 * Exercises two parts of the word quiz without composing any UI: WordQuizAnswerHandler, called
 * with a tapped option, and WordQuizSelectionCheck, run once for each state of the result. Both
 * share one pager at page 0 of 3. They also share a coroutine scope on the unconfined dispatcher,
 * so launched work starts at once on the test thread.
 */
package sg.com.selsadex.composescreen.screen.quiz

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sg.com.selsadex.platformdata.models.cards.WordQuizData
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData

class WordQuizRulesTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val pager = PagerState(currentPage = 0) { 3 }

    /**
     * Returns the handler together with the option and correctness states it writes to, so a test
     * can preset or read them.
     */
    private fun handler(selected: String = "") = mutableStateOf(selected).let { option ->
        val correct = mutableStateOf(false)
        Triple(WordQuizAnswerHandler(option, correct, WordQuizData(quizWord = "Harbour"), scope, pager, 0), option, correct)
    }

    @Test
    fun anAnswerIsJudgedIgnoringCaseAndATapOnTheSameOptionIsIgnored() {
        val (answer, option, correct) = handler()
        // Lowercase "harbour" against the quiz word "Harbour" is judged correct, so case is
        // ignored.
        answer("harbour")
        assertEquals("harbour", option.value)
        assertTrue(correct.value)

        val (wrongAnswer, wrongOption, wrong) = handler(selected = "Anchor")
        // Correct is forced to true so that a second tap on the already selected Anchor would turn
        // it false if that tap were judged.
        wrong.value = true
        wrongAnswer("Anchor")
        assertTrue("the option already selected is not judged again", wrong.value)
        wrongAnswer("Island")
        assertEquals("Island", wrongOption.value)
        assertFalse(wrong.value)
        scope.cancel()
    }

    @Test
    fun aSelectionIsReportedOnlyOnceAResultIsChosenOnAPageWithAQuiz() {
        val reports = mutableListOf<Triple<Boolean, String, Int>>()
        val report: (Boolean, String, Int) -> Unit = { ok, word, page -> reports += Triple(ok, word, page) }
        val result = mutableStateOf("")
        val withQuiz = listOf(WordQuizFeedData("WordQuiz", WordQuizData(quizWord = "Harbour")))

        // With an empty result nothing is reported, even on a quiz page.
        WordQuizSelectionCheck(result, withQuiz, pager, report, mutableStateOf(true))
        assertTrue(reports.isEmpty())
        result.value = "Harbour"
        // Page 0 with an empty list has no quiz, so nothing is reported.
        WordQuizSelectionCheck(result, emptyList(), pager, report, mutableStateOf(true))
        assertTrue("a page past the quiz list reports nothing", reports.isEmpty())
        WordQuizSelectionCheck(result, withQuiz, pager, report, mutableStateOf(true))
        // The report carries the correctness, the quiz word and the pager's page: here true,
        // Harbour and 0.
        assertEquals(listOf(Triple(true, "Harbour", 0)), reports)
    }
}
