/*
 * Turns a TextLayoutResult into its line count and passes that number to the stored
 * onDateHeaderLineCountChange. For example, a two-line layout passes 2.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda

internal class EPaperShareHeaderTextLayoutCallback(
    private val onDateHeaderLineCountChange: (Int) -> Unit,
) : Lambda<Unit>(1), (TextLayoutResult) -> Unit {
    override fun invoke(p1: TextLayoutResult) {
        onDateHeaderLineCountChange.invoke(p1.lineCount)
    }
}
