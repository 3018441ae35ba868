/*
 * Text-layout callback that stores the laid-out line count in the given state; both branches on
 * type write the same value.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class LineCountUpdater(
    @JvmField val state: MutableState<Int?>,
    @JvmField val type: Int
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        when (type) {
            0 -> state.value = result.lineCount
            else -> state.value = result.lineCount
        }
    }
}
