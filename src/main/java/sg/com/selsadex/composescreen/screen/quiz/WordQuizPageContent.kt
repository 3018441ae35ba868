/*
 * Draws one pager page of the word quiz and picks the completion card or a full-page quiz card
 * from the page's item type. All pages share the selection, result and correctness states passed
 * to the constructor, so a value set on one page stays in those states until something else clears
 * it. The answer handler built here links a correct pick to the pager scroll. The option callback
 * is given the selection and result states.
 */
package sg.com.selsadex.composescreen.screen.quiz

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme.LocalSpacing
import kotlinx.coroutines.CoroutineScope
import quizcard.QuizCard
import quizcompleted.WordQuizCompleteContent
import androidx.compose.ui.res.stringResource
import sg.com.selsadex.android.card.compose.component.quiz.QuizType
import sg.com.selsadex.android.card.quiz.QuizAnswerCallback
import sg.com.selsadex.composescreen.R
import sg.com.selsadex.platformdata.enums.cards.ItemType
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData

class WordQuizPageContent(
    val quizList: ArrayList<WordQuizFeedData>,
    val onCompletedAction: () -> Unit,
    val selectedOption: MutableState<String>,
    val selectedOptionResult: MutableState<String>,
    val isCorrectAnswer: MutableState<Boolean>,
    val coroutineScope: CoroutineScope,
    val pagerState: PagerState
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        pageIndex: Int
    ) {
        // Plain indexing throws for a pageIndex outside quizList, so the pager's page count must
        // not exceed the list size.
        val currentQuizData = quizList[pageIndex]
        Box(
            modifier = Modifier
                .fillMaxWidth(1f),
        ) {
            // Completion depends on the item type alone; every other type is drawn as a quiz card.
            val isCompleted = currentQuizData.itemType == ItemType.WORD_QUIZ_COMPLETED.value
            if (isCompleted)
                WordQuizCompleteContent(
                    bgImage = currentQuizData.wordQuizCompletedData,
                    onAction = onCompletedAction,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(start = 18.dp, end = 18.dp, bottom = 50.dp)
                )
            else {
                val wordQuiz = currentQuizData.wordQuiz
                // Side padding comes from the theme spacing read during composition, while the
                // bottom gap is a fixed 50 dp, as on the completion card.
                val modifierPadding = Modifier
                    .align(Alignment.Center)
                    .padding(
                        start = LocalSpacing.current.dimensionZ.dp,
                        end = LocalSpacing.current.dimensionZ.dp,
                        bottom = 50.dp
                    )
                val headerLabel = stringResource(R.string.app_qb_quiz_header_label)
                // remember keeps the same callback across recompositions until one of its keys
                // changes; the MutableState<String> objects are cast unchecked to
                // MutableState<Any?>.
                val onSelectOption = remember(selectedOption, selectedOptionResult) {
                    QuizAnswerCallback(selectedOption as MutableState<Any?>, selectedOptionResult as MutableState<Any?>, 2)
                }
                // pageIndex is a key because the handler scrolls relative to the index it was
                // built with; a handler kept from another index would scroll from the wrong page.
                val onAnswerSelected = remember(
                    selectedOption,
                    isCorrectAnswer,
                    wordQuiz,
                    coroutineScope,
                    pagerState,
                    pageIndex
                ) {
                    WordQuizAnswerHandler(
                        selectedOption,
                        isCorrectAnswer,
                        wordQuiz,
                        coroutineScope,
                        pagerState,
                        pageIndex
                    )
                }
                QuizCard(
                    uiData = wordQuiz,
                    _selectedValue = selectedOption.value,
                    onSelectOption = onSelectOption,
                    onAnswerSelected = onAnswerSelected,
                    modifier = modifierPadding,
                    quizType = QuizType.FullPage,
                    headerLabel = headerLabel
                )
            }
        }
    }
}
