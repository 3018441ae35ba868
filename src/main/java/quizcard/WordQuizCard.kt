package quizcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import sg.com.selsadex.appbt.R
import sg.com.selsadex.platformdata.models.cards.WordQuizData
import theme.LocalAppColors

/**
 * One question of the word quiz banner: [title], the clues of [data]'s options (tapping one puts
 * its word in the field), the answer field holding [text], and the [buttonText] button. Submitting
 * hands the text to [onAnswer] and tells [onResult] whether it is the quiz word (case ignored, as
 * the quiz screen checks it); an empty field submits nothing.
 */
@Composable
fun WordQuizCard(
    data: WordQuizData,
    text: String,
    onAnswer: (String) -> Unit,
    onTextChange: (String) -> Unit,
    onResult: (Boolean) -> Unit,
    title: String,
    buttonText: String
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, color = LocalAppColors.current.titleText.value, fontWeight = FontWeight.Bold)
        data.options.forEach { option ->
            OutlinedButton(onClick = { onTextChange(option.word) }, modifier = Modifier.fillMaxWidth().testTag("OPTION_" + option.word)) {
                Text(text = option.answer.ifEmpty { option.word })
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(value = text, onValueChange = onTextChange, singleLine = true, modifier = Modifier.weight(1f).testTag("INPUT_ANSWER"))
            Button(
                onClick = {
                    if (text.isNotBlank()) {
                        onAnswer(text)
                        onResult(text.trim().equals(data.quizWord, ignoreCase = true))
                    }
                },
                modifier = Modifier.padding(start = 8.dp).testTag("BUTTON_$buttonText")
            ) { Text(text = buttonText) }
        }
    }
}

/** The result row under the quiz card: "Correct!" for a right [selectedAnswer], else the answer in red. */
@Composable
fun WordQuizResult(selectedAnswer: String, isCorrectAnswer: Boolean, modifier: Modifier) {
    Text(
        text = if (isCorrectAnswer) stringResource(R.string.quiz_banner_correct) else selectedAnswer,
        color = if (isCorrectAnswer) Color(0xFF2E7D32) else Color(0xFFC62828),
        fontWeight = FontWeight.Bold,
        modifier = modifier.fillMaxWidth().padding(16.dp).testTag("TEXT_QUIZ_RESULT")
    )
}
