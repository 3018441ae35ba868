package quizcard

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sg.com.selsadex.android.card.compose.component.quiz.QuizType
import sg.com.selsadex.composescreen.R
import sg.com.selsadex.composescreen.screen.quiz.QuizOptionUiState
import sg.com.selsadex.composescreen.screen.quiz.QuizQuestionPage
import sg.com.selsadex.platformdata.models.cards.WordQuizData

/**
 * One word quiz question as a card (a page of the word quiz pager, WordQuizPageContent): [headerLabel]
 * over the quiz word of [uiData] and its options, each showing its translation. A tap hands the
 * option's word to [onAnswerSelected], which judges it, then to [onSelectOption]. The option equal to
 * [_selectedValue] shows as right when its word is the quiz word (case ignored), else as wrong.
 */
@Composable
fun QuizCard(
    uiData: WordQuizData,
    _selectedValue: String,
    onSelectOption: (String) -> Unit,
    onAnswerSelected: (String) -> Unit,
    modifier: Modifier,
    quizType: QuizType,
    headerLabel: String,
) {
    Box(modifier = modifier) {
        QuizQuestionPage(
            question = uiData.quizWord,
            options = uiData.options.map { option ->
                val isCorrect = option.word.equals(uiData.quizWord, ignoreCase = true)
                val isSelected = _selectedValue.isNotEmpty() && option.word == _selectedValue
                QuizOptionUiState(
                    wordType = option.answer.ifEmpty { option.word },
                    isSelected = isSelected,
                    isWrongAnswer = isSelected && !isCorrect,
                    isSmallQuizButton = quizType != QuizType.FullPage,
                    optionId = option.word,
                    isCorrectOption = isCorrect
                )
            },
            instructionResId = R.string.tap_tap_the_correct_translation,
            onOptionSelected = { word, _ ->
                onAnswerSelected(word)
                onSelectOption(word)
            },
            title = headerLabel,
            isAnsweredCorrectly = null
        )
    }
}
