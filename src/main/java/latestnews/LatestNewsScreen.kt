/*
 * Draws one onboarding page. The caller's transition state drives an animated slide and the
 * caller's spec times it, while a centred column holds two text resources styled from the Material
 * theme.
 */
package latestnews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import pagerstate.PagerStateHolder
import sg.com.selsadex.appbt.R

/** The first onboarding page (the latest news: its title and description), sliding in and out as [visible] changes. */
@Composable
fun LatestNewsScreen(
    holder: PagerStateHolder,
    visible: MutableTransitionState<Boolean>,
    density: Density,
    slideSpec: FiniteAnimationSpec<IntOffset>,
    modifier: Modifier?,
) {
    // Enter starts one full width to the right and exit ends one full width to the left, so the
    // page always travels leftward. For a 1080 px wide page, it enters from x = 1080 and leaves
    // toward x = -1080. A null modifier falls back to the empty Modifier.
    AnimatedVisibility(
        visibleState = visible,
        modifier = modifier ?: Modifier,
        enter = slideInHorizontally(slideSpec) { it },
        exit = slideOutHorizontally(slideSpec) { -it },
    ) {
        // The 24 dp padding sits inside the full-size area, and both texts are centred on both
        // axes.
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Strings are read through stringResource, so they follow the current configuration's
            // locale.
            Text(stringResource(R.string.onboarding_page_title), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(R.string.onboarding_page_description), style = MaterialTheme.typography.bodyLarge)
        }
    }
}
