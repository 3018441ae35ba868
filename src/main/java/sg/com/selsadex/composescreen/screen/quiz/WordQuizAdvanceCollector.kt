/*
 * Resets the shared quiz selection state each time the pager reports a new page, then reports a
 * screen view for that page. An index outside quizList sends nothing. A completed page sends
 * quizCompleteGAPageName with no number, and any other page sends quizGAPageName with a one-based
 * page number, for example 2 for page index 1.
 */
package sg.com.selsadex.composescreen.screen.quiz

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import sg.com.selsadex.platformdata.enums.cards.ItemType
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData

class WordQuizAdvanceCollector(
    val selectedQuizOption: MutableState<String>,
    val selectedOptionResult: MutableState<String>,
    val isCorrectAnswer: MutableState<Boolean>,
    val quizList: List<WordQuizFeedData>,
    val sendScreenViewGA: (String, Int?) -> Unit,
    val quizCompleteGAPageName: String,
    val quizGAPageName: String
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Clearing happens before the lookup, so it runs even for an index outside quizList.
        selectedQuizOption.value = ""
        selectedOptionResult.value = ""
        isCorrectAnswer.value = false
        val data = quizList.getOrNull(value)
        if (data != null) {
            val isCompleted = data.itemType == ItemType.WORD_QUIZ_COMPLETED.value

            if (isCompleted)
                sendScreenViewGA.invoke(quizCompleteGAPageName, null)
            else
                sendScreenViewGA.invoke(quizGAPageName, value.inc())
        }
    }
}
