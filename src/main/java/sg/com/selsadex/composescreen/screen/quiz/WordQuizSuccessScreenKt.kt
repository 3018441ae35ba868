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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.ArrayList
import quizcard.WordQuizResult as QuizResultHeader
import sg.com.selsadex.composescreen.R
import sg.com.selsadex.platformdata.enums.cards.ItemType
import sg.com.selsadex.platformdata.models.cards.QuizOption
import sg.com.selsadex.platformdata.models.cards.WordQuizData
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData

/**
 * Single WORD_QUIZ item with three options, used as sample data for this screen.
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

/**
 * Shows one quiz question per pager page. Before an answer it shows a question-number header; once
 * an answer is chosen, a result header replaces it.
 */
@Composable
fun WordQuizSuccessScreen(
    list: ArrayList<WordQuizFeedData>,
    onClickTryNewQuiz: () -> Unit,
    sendScreenViewGA: (String, String) -> Unit,
    onSelectQuizOption: (String, String, Boolean) -> Unit,
    modifier: Modifier
) {
    val scope = rememberCoroutineScope()
    // The page count is read from the list each time it is asked for, so it follows the list's
    // current size.
    val pagerState = rememberPagerState(pageCount = { list.size })

    // These values are saveable across recreation. An empty selectedAnswer means the current page
    // has not been answered.
    val selectedQuizForFirstTime = rememberSaveable { mutableStateOf(false) }
    val selectedAnswer = rememberSaveable { mutableStateOf("") }
    val isCorrectAnswer = rememberSaveable { mutableStateOf(false) }

    // stringResource can only be called during composition, so the strings are resolved here for
    // use inside the effect below.
    val strInvite = stringResource(R.string.invite)
    val strFriends = stringResource(R.string.friends)

    // Trigger screen view GA
    LaunchedEffect(pagerState) {
        // The first emission is the current page, so answer state is cleared whenever this effect
        // starts, not only on page changes.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            selectedQuizForFirstTime.value = false
            selectedAnswer.value = ""
            isCorrectAnswer.value = false
            // Skips the screen-view event when the page index is outside the list.
            if (list.getOrNull(page) != null) {
                sendScreenViewGA(strFriends, strInvite)
            }
        }
    }

    // Send Analytic event on new answer selected
    LaunchedEffect(selectedAnswer.value) {
        // An empty answer means none is chosen, so the reset on page change sends no event. The
        // effect is keyed on the answer, so choosing the same answer again sends nothing.
        if (selectedAnswer.value.isNotEmpty()) {
            // Falls back to an empty word type if the page is out of range or has no quiz data.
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
            QuizResultHeader(
                selectedAnswer = selectedAnswer.value,
                isCorrectAnswer = isCorrectAnswer.value,
                modifier = Modifier.background(AppColors.quizResultHeaderBackground)
            )
        } else {
            val item = list.getOrNull(pagerState.currentPage)
            if (item != null && item.itemType == ItemType.WORD_QUIZ.itemType) {
                // The pager index is zero-based but the display is one-based. For example, page 1
                // of three WORD_QUIZ items shows 2 of 3.
                val wordCountToBeQuiz = pagerState.currentPage + 1
                // The total counts only WORD_QUIZ items, not every entry in the list.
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

        // Questions List
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(1F)
                .padding(top = pagerTopPadding()),
            userScrollEnabled = false
        ) { index ->
            val feedData = list[index]
            val quizData = feedData.quizData
            // Falls back to "Community" when the page has no quiz data or no word type.
            val wordType = quizData?.wordType ?: "Community"

            // Map QuizOptions to QuizOptionUiState
            val options = quizData?.options?.mapIndexed { index, option ->
                QuizOptionUiState(
                    wordType = option.text ?: "",
                    isSelected = when {
                        // Not selected yet
                        option.id.isNullOrEmpty() -> false

                        // Is selected, is correct
                        selectedAnswer.value == quizData.correctOptionId &&
                                quizData.correctOptionId == option.id -> true

                        // Is selected, is not correct
                        selectedAnswer.value != quizData.correctOptionId &&
                                selectedAnswer.value == option.id -> true

                        else -> false
                    },
                    isWrongAnswer = when {
                        // Not selected yet
                        option.id.isNullOrEmpty() -> false

                        // Is selected, is correct
                        selectedAnswer.value == quizData.correctOptionId &&
                                quizData.correctOptionId == option.id -> false

                        // Is selected, is not correct
                        else -> {
                            // After a wrong answer, only the chosen option is highlighted and
                            // marked wrong; the correct option is not highlighted. Options with a
                            // null or empty id are never marked.
                            selectedAnswer.value != quizData.correctOptionId &&
                                    selectedAnswer.value == option.id
                        }
                    },
                    optionId = option.id,
                    isCorrectOption = option.id == quizData.correctOptionId,
                    isSmallQuizButton = false
                )
            } ?: emptyList()

            Column {
                QuizQuestionPage(
                    question = wordType,
                    options = options,
                    instructionResId = R.string.tap_tap_the_correct_translation,
                    onOptionSelected = { wordTranslation, isCorrect ->
                        when (pagerState.currentPage) {
                            else -> {
                                // Repeat taps on the same option change nothing, so the analytics
                                // effect does not fire again.
                                if (wordTranslation != selectedAnswer.value) {
                                    selectedAnswer.value = wordTranslation
                                    // Both values are written in the same callback, so the
                                    // analytics effect reads a correctness flag that matches the
                                    // answer.
                                    isCorrectAnswer.value = isCorrect
                                }
                            }
                        }
                    },
                    title = "",
                    isAnsweredCorrectly = null
                )

                Card(
                    modifier = Modifier
                        .fillMaxWidth(1F)
                        .padding(
                            start = AppDimensions.dimenDefaultPadding,
                            end = AppDimensions.dimenDefaultPadding,
                        )
                        .padding(bottom = LocalFeatureFlagProvider.current.bottomNav()),
                    colors = CardDefaults.cardColors(
                        containerColor = colorResource(id = R.color.colorQuizButton)
                    ),
                    shape = RoundedCornerShape(AppDimensions.dimenDefaultRadius),
                    onClick = {
                        onClickTryNewQuiz.invoke()
                    }
                ) {
                    BasePrimaryTextView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = AppDimensions.dimenMediumPadding),
                        text = R.string.action_try_new_quiz,
                        textAlignment = TextAlign.Center,
                        textColor = colorResource(id = R.color.colorTryQuizText)
                    )
                }
            }
        }
    }
}
