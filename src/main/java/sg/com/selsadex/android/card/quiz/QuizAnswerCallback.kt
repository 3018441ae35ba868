/*
 * A callback that changes two shared states in one of three ways chosen by kind. Kinds 0 and 1
 * work with Booleans, and any other kind copies a string input.
 */
package sg.com.selsadex.android.card.quiz

import androidx.compose.runtime.MutableState

class QuizAnswerCallback(
    private val source: MutableState<Any?>, private val target: MutableState<Any?>, private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            // Target becomes true when source is already true, or when source is false and input
            // is true. When both are false, target is left unchanged.
            0 -> {
                val isCorrect = input as Boolean
                if (!(source.value as Boolean) && isCorrect) {
                    target.value = true
                } else if (source.value as Boolean) {
                    target.value = true
                }
            }

            // Input is ignored. Source is cleared and target is set.
            1 -> {
                source.value = false
                target.value = true
            }

            else -> {
                val selectedAnswer = input as String
                // Target takes the input only when source holds a non-empty CharSequence.
                if ((source.value as CharSequence).length > 0) { // Check if the source is not empty
                    target.value = selectedAnswer
                }
            }
        }

    }
}
