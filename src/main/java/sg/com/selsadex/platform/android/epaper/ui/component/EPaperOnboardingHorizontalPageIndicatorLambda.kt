/*
 * Repeats one EPaperOnboardingHorizontalPageIndicator call with its stored colors, PagerState,
 * modifier and flags each time it is invoked with a Composer. The colors are kept as raw Long
 * values, and the PagerState is held by reference, so each run sees that object's current state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class EPaperOnboardingHorizontalPageIndicatorLambda(
    private val activeIndicatorColor: Long,
    private val inactiveIndicatorColor: Long,
    private val pagerState: PagerState,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // As in the carousel wrapper, changed is sent with its lowest bit set, so 0 becomes 1.
        EPaperOnboardingHorizontalPageIndicator(
            activeIndicatorColor,
            inactiveIndicatorColor,
            pagerState,
            modifier,
            p1,
            updateChangedFlags(changed or 1),
            defaultFlags,
        )
    }
}
