/*
 * Handles a tapped answer word for one quiz page: it records the choice and checks it against the
 * quiz word, and on a correct answer it scrolls the pager one page ahead after a pause.
 */
package sg.com.selsadex.composescreen.screen.quiz

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sg.com.selsadex.platformdata.models.cards.WordQuizData

@OptIn(ExperimentalFoundationApi::class)
class WordQuizAnswerHandler(
    val selectedOption: MutableState<String>,
    val isCorrectAnswer: MutableState<Boolean>,
    val wordQuiz: WordQuizData,
    val coroutineScope: CoroutineScope,
    val pagerState: PagerState,
    val currentPage: Int
) : (String) -> Unit {
    override fun invoke(selectedWord: String) {
        // Tapping the word that is already selected does nothing, so a repeated tap cannot queue a
        // second scroll.
        if (selectedWord != selectedOption.value) {
            selectedOption.value = selectedWord
            // the answer counts as correct when it matches the quiz word, ignoring case
            isCorrectAnswer.value = selectedWord.equals(wordQuiz.quizWord, ignoreCase = true)
            if (isCorrectAnswer.value) coroutineScope.launch {
                // moves on to the next page after a short pause
                delay(2000L)
                // The scroll starts from the currentPage fixed when the handler was built, not
                // from the pager's live page: a handler built for page 2 moves to page 3.
                pagerState.animateScrollToPage(currentPage + 1)
            }
        }
    }
}
