/*
 * Watches the pager's page through snapshotFlow and passes each new value to a
 * WordQuizAdvanceCollector built from the given states and analytics callback, so a page change
 * resets the selection and reports a screen view.
 */
package sg.com.selsadex.composescreen.screen.quiz

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.CurrentPageSupplier
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData

@Suppress("UNCHECKED_CAST")
suspend fun WordQuizAdvanceEffect(
    pagerState: PagerState,
    selectedQuizOption: MutableState<String>,
    selectedOptionResult: MutableState<String>,
    isCorrectAnswer: MutableState<Boolean>,
    quizList: List<WordQuizFeedData>,
    sendScreenViewGA: (String, Int?) -> Unit,
    quizCompleteGAPageName: String,
    quizGAPageName: String
) {
    // snapshotFlow emits only values that differ from the last one, and collect does not return
    // while the flow runs, so this call suspends until its coroutine is cancelled.
    snapshotFlow(CurrentPageSupplier(pagerState, 1) as () -> Int)
        .collect(
            WordQuizAdvanceCollector(
                selectedQuizOption,
                selectedOptionResult,
                isCorrectAnswer,
                quizList,
                sendScreenViewGA,
                quizCompleteGAPageName,
                quizGAPageName
            )
        )
}
