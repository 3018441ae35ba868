/*
 * Reruns TileViewCompleteAnimation with the date, modifier and completion callback captured at
 * construction. It takes the (Composer?, Int) -> Unit form a Compose restart scope calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import java.util.Date

internal class TileViewCompleteAnimationComposable(
    private val date: Date?,
    private val modifier: Modifier,
    private val onAnimationCompleted: (date: Date) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
): (androidx.compose.runtime.Composer?, Int) -> Unit {
    /**
     * Sets the force bit on the stored flags, then lets updateChangedFlags adjust them;
     * defaultBits passes through untouched.
     */
    override fun invoke(
        composer: androidx.compose.runtime.Composer?,
        changedBits: Int
    ) {
        TileViewCompleteAnimation(
            date = date,
            modifier = modifier,
            onAnimationCompleted = onAnimationCompleted,
            composer = composer,
            changedBits = updateChangedFlags(this.changedBits or 1),
            defaultBits = defaultBits
        )
    }
}
