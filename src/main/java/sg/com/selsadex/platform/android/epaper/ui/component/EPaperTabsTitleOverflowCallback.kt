/*
 * Copies a text layout's didOverflowWidth into the shared state. Each title that lays out
 * overwrites the value, so the last one laid out decides it.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class EPaperTabsTitleOverflowCallback(
    private val isTabTitleOverflow: MutableState<Boolean>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        isTabTitleOverflow.value = result.didOverflowWidth
    }
}
