/*
 * Runs one of three alert button actions on the objects held in source, which must hold a Context
 * first, a TMWordQuizFragment second and a WordQuizViewModel third. With a null source, every kind
 * does nothing.
 */
package sg.com.selsadex.composescreen.screen.quiz

import android.content.Context
import coil.network.TripleHolder
import sg.com.selsadex.appbt.views.bnavigation.quiz.TMWordQuizFragment
import sg.com.selsadex.appbt.views.bnavigation.quiz.WordQuizViewModel
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.composescreen.R

// kind 0 navigates back; kind 1 reports the alert click, resets the quiz state and reloads;
// any other kind reports the alert click and reloads
class WordQuizClickAction(val source: TripleHolder?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                source?.apply {
                    (second as TMWordQuizFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

            1 -> {
                source?.apply {
                    val title =
                        (first as Context).getString(R.string.word_quiz_alert_check_connection_title)
                    // After the earlier casts, first and third are used as Context and
                    // WordQuizViewModel without being cast again.
                    val message =
                        first.getString(R.string.word_quiz_alert_check_connection_message)
                    (third as WordQuizViewModel).sendWordQuizAlertClickEvent(ClickAction.CLICK, title, message, null)
                    // The quiz state is replaced before loadFeed is called, so it already holds
                    // IssueIdSource when the reload runs.
                    third.quizState.value = IssueIdSource
                    third.loadFeed()
                }
            }

            else -> {
                source?.apply {
                    val title =
                        (first as Context).getString(R.string.word_quiz_alert_help_us_improve_title)
                    val message =
                        first.getString(R.string.word_quiz_alert_help_us_improve_message)
                    (third as WordQuizViewModel).sendWordQuizAlertClickEvent(ClickAction.CLICK, title, message, null)
                    // Unlike kind 1, this path reloads without changing quizState.
                    third.loadFeed()
                }
            }
        }
    }
}
