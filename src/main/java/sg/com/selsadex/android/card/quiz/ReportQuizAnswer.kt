/*
 * Sends the current answer text, its correctness flag and the question index to a caller-supplied
 * callback.
 */
package sg.com.selsadex.android.card.quiz

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private fun reportQuizAnswer(
    answerResult: MutableState<String?>,
    onSelectQuizOption: (Boolean, String, Int) -> Unit,
    isCorrectAnswer: MutableState<Boolean>,
    currentQuizIndex: MutableIntState
) {
    // A null answer result skips the callback entirely, so nothing is reported.
    answerResult.value?.let { result ->
        onSelectQuizOption(
            isCorrectAnswer.value,
            result,
            currentQuizIndex.intValue,
        )
    }
}
