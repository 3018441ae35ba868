package sg.com.selsadex.android.card.quiz

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

import sg.com.selsadex.platformdata.models.cards.WordQuizData

private suspend fun advanceQuizAfterDelay(
    quizDataList: List<WordQuizData>,
    onUpdateQuizIndex: (Int) -> Unit,
    onCompletedQuiz: () -> Unit,
    isCorrectAnswer: MutableState<Boolean>,
    hasAnsweredCorrectly: MutableState<Boolean>,
    currentQuizIndex: MutableIntState,
    selectedOption: MutableState<String?>,
    answerResult: MutableState<String?>
) {
    // Only a correct answer advances; otherwise nothing changes and no callback fires.
    if (isCorrectAnswer.value) {
        hasAnsweredCorrectly.value = true
        // Wait before moving on to the next quiz
        delay(3000L)

        // The index advances only while a next question exists, so it stays below quizDataList.size.
        // Completion is called when the last question has been answered.
        if (currentQuizIndex.intValue < quizDataList.size - 1) {
            currentQuizIndex.intValue += 1 // Increment quiz index
            selectedOption.value = null // Reset selected option
            answerResult.value = null // Reset answer result
            isCorrectAnswer.value = false // Reset correct answer flag
            hasAnsweredCorrectly.value = false
            // The callback gets the index after the increment, once all per-question state is
            // cleared.
            onUpdateQuizIndex(currentQuizIndex.intValue)
        } else {
            onCompletedQuiz()
        }
    }
}
