/*
 * Reports the current answer only when a result string is set and the pager's current page holds
 * quiz data; otherwise it does nothing.
 */
package sg.com.selsadex.composescreen.screen.quiz

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData

fun WordQuizSelectionCheck(
    selectedOptionResult: MutableState<String>,
    quizList: List<WordQuizFeedData>,
    pagerState: PagerState,
    onSelectQuizOption: (Boolean, String, Int) -> Unit,
    isCorrectAnswer: MutableState<Boolean>
) {
    if (selectedOptionResult.value.isNotEmpty()) {
        val data = quizList.getOrNull(pagerState.currentPage)
        if (data != null && data.wordQuiz != null) {
            // The index passed is the pager's zero-based current page, for example 0 for the first
            // quiz.
            onSelectQuizOption.invoke(
                isCorrectAnswer.value,
                selectedOptionResult.value,
                pagerState.currentPage
            )
        }
    }
}
