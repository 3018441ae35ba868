/*
 * Copies the given initial completion flag into the shared completed state.
 */
package sg.com.selsadex.android.card.quiz

import androidx.compose.runtime.MutableState

private fun setInitialCompleted(isInitiallyCompleted: Boolean, isQuizCompleted: MutableState<Boolean>) {
    isQuizCompleted.value = isInitiallyCompleted
}
