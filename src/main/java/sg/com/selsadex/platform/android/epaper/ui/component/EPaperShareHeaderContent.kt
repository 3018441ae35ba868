/*
 * Repeats one EPaperShareHeader call with its stored modifier, text, style, logo resource,
 * line-count callback and flags each time it is invoked with a Composer. The line-count callback
 * captured at construction is handed through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda

internal class EPaperShareHeaderContent(
    private val modifier: Modifier,
    private val text: String,
    private val textStyle: TextStyle,
    private val onDateHeaderLineCountChange: (Int) -> Unit,
    private val logo: Int,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // changed gains its lowest bit before the call, so 4 becomes 5; defaultFlags is passed as
        // stored.
        EPaperShareHeader(
            modifier,
            text,
            textStyle,
            onDateHeaderLineCountChange,
            logo,
            p1,
            updateChangedFlags(changed or 1),
            defaultFlags,
        )
    }
}
