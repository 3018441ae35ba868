/*
 * Shows a word quiz as a header above a horizontal pager whose pages are drawn by
 * WordQuizPageContent. Three saveable state values (an answered-once flag, the chosen answer text
 * and whether it was correct) are shared by the header, the page content and two effects. On every
 * page change that state is reset and a screen-view event is sent. Every non-empty new answer is
 * reported through onSelectQuizOption. While an answer is set, the header shows the result;
 * otherwise it shows the question number out of the count of word-quiz items.
 */
@file:JvmName("WordQuizSuccessScreenKt")

package sg.com.selsadex.composescreen.screen.quiz

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.ArrayList
import quizcard.WordQuizResult
import sg.com.selsadex.composescreen.R
import sg.com.selsadex.platformdata.enums.cards.ItemType
import sg.com.selsadex.platformdata.models.cards.QuizOption
import sg.com.selsadex.platformdata.models.cards.WordQuizData
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData

/**
 * A single word-quiz item whose first option's answer equals quizWord, so it has exactly one
 * correct choice out of three.
 */
val sampleFeedData = listOf(
    WordQuizFeedData(
        itemType = ItemType.WORD_QUIZ.itemType,
        wordQuiz = WordQuizData(
            quizId = "1",
            quizWord = "Community",
            options = listOf(
                QuizOption(word = "Golongan", answer = "Community"),
                QuizOption(word = "Penduduk", answer = "Population"),
                QuizOption(word = "Pemilik Rumah", answer = "House Owner")
            )
        )
    )
)

@Composable
fun WordQuizSuccessScreen(
    list: ArrayList<WordQuizFeedData>,
    onClickTryNewQuiz: () -> Unit,
    sendScreenViewGA: (String, String) -> Unit,
    onSelectQuizOption: (String, String, Boolean) -> Unit,
    modifier: Modifier
) {
    val scope = rememberCoroutineScope()
    // The lambda reads list.size whenever the pager asks for the page count, and an empty list
    // gives zero pages.
    val pagerState = rememberPagerState(pageCount = { list.size })

    // rememberSaveable keeps these Boolean and String values across activity recreation, not just
    // recomposition.
    val selectedQuizForFirstTime = rememberSaveable { mutableStateOf(false) }
    val selectedAnswer = rememberSaveable { mutableStateOf("") }
    val isCorrectAnswer = rememberSaveable { mutableStateOf(false) }

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val strInvite = stringResource(R.string.invite)
    val strFriends = stringResource(R.string.friends)

    // Trigger screen view GA
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page and then each new page value, so the reset and the
        // event also run once for the first page.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            selectedQuizForFirstTime.value = false
            selectedAnswer.value = ""
            isCorrectAnswer.value = false
            // Skips the event when the page index is past the end of the list, for example page 0
            // of an empty list.
            if (list.getOrNull(page) != null) {
                sendScreenViewGA(strFriends, strInvite)
            }
        }
    }

    // Send Analytic event on new answer selected
    LaunchedEffect(selectedAnswer.value) {
        // The effect restarts whenever the answer text changes; the reset to "" on a page change
        // restarts it, but this check stops any report. Picking the same text again does not
        // restart it.
        if (selectedAnswer.value.isNotEmpty()) {
            // Falls back to an empty word type when the page has no item, no quiz data or a null
            // word type.
            val wordType = list.getOrNull(pagerState.currentPage)?.quizData?.wordType.orEmpty()
            onSelectQuizOption(wordType, selectedAnswer.value, isCorrectAnswer.value)
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth(1F)
    ) {
        //Result Header
        if (selectedAnswer.value.isNotEmpty()) {
            WordQuizResult(
                selectedAnswer = selectedAnswer.value,
                isCorrectAnswer = isCorrectAnswer.value,
                modifier = Modifier.background(AppColors.quizResultHeaderBackground)
            )
        } else {
            val item = list.getOrNull(pagerState.currentPage)
            // Only word-quiz items get the number indicator; any other item type leaves the header
            // area empty.
            if (item != null && item.itemType == ItemType.WORD_QUIZ.itemType) {
                // Pages are zero-based, so page 0 shows as question 1.
                val wordCountToBeQuiz = pagerState.currentPage + 1
                // Counts only word-quiz items, e.g. three quiz items plus one other item give a
                // total of 3.
                val totalQuizQuestion = list.count { it.itemType == ItemType.WORD_QUIZ.itemType }

                Box(
                    modifier = modifier
                        .height(60.dp)
                ) {
                    QuizNumHorizontalPagerIndicator(
                        wordCountToBeQuiz = wordCountToBeQuiz,
                        totalQuizQuestion = totalQuizQuestion,
                        num1Color = AppColors.quizIndicatorCurrentNumber,
                        num2Color = AppColors.quizIndicatorTotalNumber,
                        fontStyle = TextStyle(
                            color = AppColors.quizIndicatorText,
                            fontFamily = GibsonFonts.gibsonBold,
                            fontWeight = FontWeight.Normal,
                            fontSize = 15.sp,
                            lineHeight = 22.sp
                        ),
                        modifier = Modifier
                            .fillMaxWidth(1F)
                            .padding(top = AppDimensions.dimenDefaultPadding)
                            .padding(
                                horizontal = AppDimensions.dimenDefaultPadding
                            )
                    )
                }
            }
        }

        // Questions List: a quiz card a page, then the completed page; a right answer moves to the next page.
        // The chosen option is also the result that the header shows.
        val page = WordQuizPageContent(list, onClickTryNewQuiz, selectedAnswer, selectedAnswer, isCorrectAnswer, scope, pagerState)
        // With userScrollEnabled false, swipes are ignored, so the page only changes when code
        // scrolls pagerState; each page is drawn by calling page with the pager scope and the
        // index.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(1F)
                .padding(top = pagerTopPadding()),
            userScrollEnabled = false
        ) { index -> page(this, index) }
    }
}
