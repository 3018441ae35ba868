/*
 * Animates the onboarding's landing picture in and out with horizontal slides. Each slide's side
 * is chosen by comparing pager page indexes. The caller owns the visible state and the slide
 * timing, and the picture is drawn centred with padding.
 */
package storiesvisual

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import pagerstate.PagerStateHolder
import sg.com.selsadex.appbt.R

/**
 * The second onboarding page (stories made visual: the e-paper landing picture), sliding in from
 * the side it is entered from ([previousPage], the page shown before, after it: from the left)
 * as [visible] changes.
 */
@Composable
fun StoriesMadeVisualScreen(
    holder: PagerStateHolder,
    visible: MutableTransitionState<Boolean>,
    previousPage: Int,
    density: Density,
    pagerState: PagerState,
    slideSpec: FiniteAnimationSpec<IntOffset>,
    modifier: Modifier?,
) {
    // True when the page shown before has the higher index, for example previousPage 2 and
    // currentPage 1. The picture then enters from the left (offset minus its full width);
    // otherwise it enters from the right.
    val fromLeft = previousPage > pagerState.currentPage
    // The exit side is read when the exit runs: past page 1 the picture leaves to the left,
    // otherwise to the right. A null modifier falls back to Modifier.
    AnimatedVisibility(
        visibleState = visible,
        modifier = modifier ?: Modifier,
        enter = slideInHorizontally(slideSpec) { if (fromLeft) -it else it },
        exit = slideOutHorizontally(slideSpec) { if (pagerState.currentPage > 1) -it else it },
    ) {
        // Fills the available space with 24 dp padding on each side, and the picture sits in the
        // centre.
        Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            // The content description comes from string resources, so screen readers can announce
            // the picture.
            Image(
                painter = painterResource(R.drawable.onboarding_be_epaper_landing),
                contentDescription = stringResource(R.string.onboarding_epaper_landing_cont_desc),
            )
        }
    }
}
