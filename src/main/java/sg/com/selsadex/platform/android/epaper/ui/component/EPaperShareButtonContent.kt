/*
 * Stores the modifier, click handler, color, icon resource and flags of one EPaperShareButton call
 * and repeats that call each time it is invoked with a Composer. The same stored onClick function
 * is passed every time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class EPaperShareButtonContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val buttonColor: Long,
    private val icon: Int,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // changed is sent with its lowest bit set (for example, 2 becomes 3), while defaultFlags
        // is passed as stored.
        EPaperShareButton(
            modifier,
            onClick,
            buttonColor,
            icon,
            p1,
            updateChangedFlags(changed or 1),
            defaultFlags,
        )
    }
}
