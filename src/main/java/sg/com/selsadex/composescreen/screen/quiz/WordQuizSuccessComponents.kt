package sg.com.selsadex.composescreen.screen.quiz

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sg.com.selsadex.platformdata.models.cards.WordQuizData
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData
import theme.LocalAppColors
import theme.LocalAppDimensions
import theme.appFontFamily

/*
 * What the word quiz success screen (WordQuizSuccessScreenKt) draws with, under the names it uses.
 */

/** The theme's colours and spacing, as the quiz screen reads them. */
val AppColors: theme.AppColors @Composable get() = LocalAppColors.current
val AppDimensions: theme.AppDimensions @Composable get() = LocalAppDimensions.current

/** The quiz feed data under the screen's names: a question's word. */
val WordQuizFeedData.quizData: WordQuizData get() = wordQuiz
val WordQuizData.wordType: String get() = quizWord

/** The quiz's bold font: the app's font family in bold. */
object GibsonFonts {
    val gibsonBold: FontFamily = FontFamily(android.graphics.Typeface.create(android.graphics.Typeface.SANS_SERIF, android.graphics.Typeface.BOLD))
}

/** The space between the question-number header and the questions. */
@Composable
fun pagerTopPadding(): Dp = AppDimensions.topPadding

/** One answer button of a question: its label, whether it is the chosen one and whether that choice is wrong. */
data class QuizOptionUiState(
    val wordType: String,
    val isSelected: Boolean,
    val isWrongAnswer: Boolean,
    val isSmallQuizButton: Boolean,
    val optionId: String = wordType,
    val isCorrectOption: Boolean = false
)

/**
 * "current/total" above the questions, the current number in [num1Color], the total in [num2Color].
 * Its JVM name is kept unmangled for the Java restart lambda (QuizProgressComposable).
 */
@Composable
@JvmName("QuizNumHorizontalPagerIndicator")
fun QuizNumHorizontalPagerIndicator(
    wordCountToBeQuiz: Int,
    totalQuizQuestion: Int,
    num1Color: Color,
    num2Color: Color,
    fontStyle: TextStyle,
    modifier: Modifier
) {
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = num1Color)) { append(wordCountToBeQuiz.toString()) }
            withStyle(SpanStyle(color = num2Color)) { append("/$totalQuizQuestion") }
        },
        style = fontStyle,
        modifier = modifier.testTag("TEXT_QUIZ_NUMBER")
    )
}

/**
 * A question page: the optional [title], the word asked, the instruction and one button per option.
 * A tap hands the option's key and whether it is the right one to [onOptionSelected]; the chosen
 * option shows green when right and red when wrong.
 */
@Composable
fun QuizQuestionPage(
    question: String,
    options: List<QuizOptionUiState>,
    @StringRes instructionResId: Int,
    onOptionSelected: (String, Boolean) -> Unit,
    title: String,
    isAnsweredCorrectly: Boolean?
) {
    val dimensions = AppDimensions
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimensions.dimenDefaultPadding),
        verticalArrangement = Arrangement.spacedBy(dimensions.smallSpacing)
    ) {
        if (title.isNotEmpty()) Text(text = title, fontWeight = FontWeight.Bold)
        Text(
            text = question,
            color = AppColors.titleText.value,
            fontFamily = appFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            modifier = Modifier.testTag("TEXT_QUIZ_WORD")
        )
        Text(text = stringResource(instructionResId), color = AppColors.bodyText.value)
        options.forEach { option ->
            val stateColor = when {
                option.isWrongAnswer -> AppColors.palette.negative
                option.isSelected -> AppColors.palette.positive
                else -> AppColors.divider
            }
            OutlinedButton(
                onClick = { onOptionSelected(option.optionId, option.isCorrectOption) },
                shape = RoundedCornerShape(dimensions.dimenDefaultRadius),
                border = BorderStroke(dimensions.borderWidth, stateColor),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = if (option.isSelected) stateColor else AppColors.onSurface
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = if (option.isSmallQuizButton) 0.dp else dimensions.indicatorSpacing)
                    .testTag("OPTION_" + option.optionId)
            ) {
                Text(text = option.wordType)
            }
        }
    }
}
