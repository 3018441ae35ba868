/*
 * Provides a suspend helper that animates a TabScrollState to an absolute pixel offset.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy

/** Animates the tab row's scroll position to [calculatedOffset]. */
internal suspend fun scrollToOffset(tabScrollState: TabScrollState, calculatedOffset: Int) {
    // Turns the absolute target into a relative delta, e.g. value 300 and target 120 scroll by
    // -180.
    tabScrollState.scrollState.animateScrollBy(
        value = (calculatedOffset - tabScrollState.scrollState.value).toFloat(),
        animationSpec = tween(250, 0, FastOutSlowInEasing)
    )
}
