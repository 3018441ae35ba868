/*
 * Renders the word quiz from the view model's quiz state flow, recomposing on each new state and
 * choosing one of four branches. Success hands the question list on, with callbacks that report
 * visibility, answers and reloads to the view model. An error or an empty load shows the same
 * alert with different texts, and any other state shows a spinner. The alert's retry writes the
 * loading state before it calls loadFeed.
 */
package sg.com.selsadex.composescreen.screen.quiz

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.util.ArrayList
import sg.com.selsadex.appbt.views.bnavigation.quiz.WordQuizViewModel
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.composescreen.R
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData

/**
 * The word quiz tab: a spinner while the quiz loads, the questions once they arrive, and an alert
 * with a retry when the load fails (no connection) or brings no questions (help us improve).
 */
@Composable
fun WordQuizScreen(
    koinViewModel: WordQuizViewModel,
    onBackClick: () -> Unit,
) {
    // collectAsState starts from the flow's current value and recomposes on each later emission
    // while this composable is composed.
    val state by koinViewModel.quizStateFlow.collectAsState()
    // Binding the state to quiz allows the smart casts below, since a delegated property can't be
    // smart cast.
    when (val quiz = state) {
        is QuizResultSuccess -> {
            // When the cast runs, only the ArrayList class is checked, not its elements. Each
            // answer is reported as SUCCESS or FAILED by whether the chosen option is correct.
            @Suppress("UNCHECKED_CAST")
            WordQuizSuccessScreen(
                list = quiz.data as ArrayList<WordQuizFeedData>,
                onClickTryNewQuiz = { koinViewModel.loadFeed() },
                sendScreenViewGA = { pageName, label -> koinViewModel.sendClickEvent(ClickAction.VISIBLE, label, pageName, null) },
                onSelectQuizOption = { word, answer, correct ->
                    koinViewModel.trackAnswer(if (correct) ClickAction.SUCCESS else ClickAction.FAILED, answer, word, 0)
                },
                modifier = Modifier
            )
        }
        is ErrorState -> QuizAlert(
            koinViewModel,
            stringResource(R.string.word_quiz_alert_check_connection_title),
            stringResource(R.string.word_quiz_alert_check_connection_message),
            onBackClick
        )
        // EmptyQuizState is an object, so this branch matches by equality rather than by type.
        EmptyQuizState -> QuizAlert(
            koinViewModel,
            stringResource(R.string.word_quiz_alert_help_us_improve_title),
            stringResource(R.string.word_quiz_alert_help_us_improve_message),
            onBackClick
        )
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The loading object and any other unmatched state end up here, so the screen still
            // shows a spinner for them.
            CircularProgressIndicator()
        }
    }
}

/**
 * The retry reports the tap, shows the spinner again and reloads the quiz.
 */
@Composable
private fun QuizAlert(viewModel: WordQuizViewModel, title: String, message: String, onBackClick: () -> Unit) {
    // Tapping outside, pressing back and pressing cancel all call onBackClick; only the confirm
    // button reports the tap and reloads.
    AlertDialog(
        onDismissRequest = onBackClick,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = {
            TextButton(onClick = {
                viewModel.sendWordQuizAlertClickEvent(ClickAction.CLICK, title, message, null)
                viewModel.quizState.value = IssueIdSource
                viewModel.loadFeed()
            }) { Text(stringResource(R.string.action_try_new_quiz)) }
        },
        dismissButton = { TextButton(onClick = onBackClick) { Text(stringResource(android.R.string.cancel)) } }
    )
}
