/*
 * Records each word quiz answer, with its correctness and time in seconds, by tag. Tag 0 tracks an
 * event on the controller's tracker for the latest article. Any other tag expects a nullable
 * TripleHolder whose first item is a Context and whose third is a WordQuizViewModel. It passes the
 * result, answer, completed heading and seconds to trackAnswer, and does nothing when the receiver
 * is null.
 */
package sg.com.selsadex.appbt.views.details

import android.content.Context
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.quiz.WordQuizViewModel
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory

/**
 * The receiver type depends on tag. Tag 0 needs ArticleDetailsControllerImpl, and a mismatch throws
 * ClassCastException.
 */
class WordQuizAnswerHandler(
    val receiver: Any?,
    val tag: Int
) : (String, Boolean, Int) -> Unit {

    override fun invoke(answer: String, correct: Boolean, seconds: Int) {
        when (tag) {
            0 -> {
                (receiver as ArticleDetailsControllerImpl).also {
                    it.tracker.apply {
                        createEvent(
                            answer,
                            it.latestDetail
                        ).apply {
                            clickCategories = listOf(ClickCategory.WORD_QUIZ.value)
                            // Correctness maps to SUCCESS or FAILED, the answer doubles as the
                            // label (the answer time has no field of its own).
                            clickAction = if (correct) ClickAction.SUCCESS else ClickAction.FAILED
                            clickLabels = listOf(answer)
                        }.also { eventParam ->
                            track(eventParam)
                        }
                    }
                }
            }
            else -> {
                (receiver as coil.network.TripleHolder?)?.run {
                    // The heading is resolved from first before the call, so first must be a
                    // Context or the cast throws ClassCastException.
                    val label = (first as Context).getString(R.string.word_quiz_completed_heading)
                    (third as WordQuizViewModel).trackAnswer(
                        if (correct) ClickAction.SUCCESS else ClickAction.FAILED,
                        answer,
                        label,
                        seconds
                    )
                }
            }
        }
    }
}
