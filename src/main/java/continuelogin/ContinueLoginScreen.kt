/*
 * Puts the closing onboarding page's login heading in the centre of a full-size box padded by 24
 * dp, and slides that box sideways in and out as the caller's transition state changes, timed by
 * the given spec. A null modifier falls back to the empty one.
 */
package continuelogin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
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

/** The last onboarding page (continue by logging in: its heading; the buttons are LoginButtons), sliding as [visible] changes. */
@Composable
fun ContinueLoginScreen(
    holder: PagerStateHolder,
    visible: MutableTransitionState<Boolean>,
    density: Density,
    pagerState: PagerState,
    slideSpec: FiniteAnimationSpec<IntOffset>,
    modifier: Modifier?,
) {
    // Both offset lambdas return the full width, so the page enters from the right edge and leaves
    // toward it; at a width of 1080 px it starts at x = 1080 and slides to 0.
    AnimatedVisibility(
        visibleState = visible,
        modifier = modifier ?: Modifier,
        enter = slideInHorizontally(slideSpec) { it },
        exit = slideOutHorizontally(slideSpec) { it },
    ) {
        Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.login), style = MaterialTheme.typography.headlineMedium)
        }
    }
}
