/*
 * Copies the given initial expanded flag into the shared expanded state.
 */
package sg.com.selsadex.android.card.quiz

import androidx.compose.runtime.MutableState

private fun setInitialExpanded(initiallyExpanded: Boolean, expanded: MutableState<Boolean>) {
    expanded.value = initiallyExpanded
}
