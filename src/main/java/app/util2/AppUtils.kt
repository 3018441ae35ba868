package app.util2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.carousel.MultiCaseContentLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.carousel.ScreenContentLambda
import app.compose.compose
import app.compose.composables.PagerIndicator
import pager.PagerStateHolder
import sg.com.selsadex.appbt.R

/** Composables of the screens' shared states: the retry view, the onboarding pager's indicator. */
object AppUtils {
    /**
     * A load that failed: the error message over a "Try again" button that runs [onRetry], centred
     * in its space. Restart lambda MultiCaseContentLambda kind 7.
     */
    @JvmStatic
    fun RetryErrorView(changed: Int, onRetry: () -> Unit, composer: Composer, modifier: Modifier?) {
        composer.startRestartGroup(-1318560420)
        composer.compose {
            Column(
                (modifier ?: Modifier).fillMaxSize().padding(24.dp).testTag("RETRY_ERROR_VIEW"),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.something_went_wrong_please_try_again), textAlign = TextAlign.Center)
                Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.tryagain)) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        composer.endRestartGroup()?.updateScope(MultiCaseContentLambda(onRetry, modifier, changed, 7) as (Composer, Int) -> Unit)
    }

    /**
     * The onboarding pager's page indicator while the pager shows [page]: it slides up with
     * [transitionSpec] from its own height plus 8 dp ([density]'s pixels) below as
     * [visibleState] turns true and back down as it turns false. [holder] is the pager screen's state.
     * Restart lambda ScreenContentLambda kind 0.
     */
    @JvmStatic
    fun PagerWithIndicator(
        holder: PagerStateHolder, visibleState: MutableTransitionState<Boolean>, page: Int, density: Density, pagerState: PagerState,
        transitionSpec: FiniteAnimationSpec<IntOffset>, modifier: Modifier?, composer: Composer, changed: Int,
    ) {
        composer.startRestartGroup(1573318226)
        composer.compose {
            val offset = with(density) { 8.dp.roundToPx() }
            AnimatedVisibility(
                visibleState, modifier ?: Modifier,
                enter = slideInVertically(transitionSpec) { it + offset }, exit = slideOutVertically(transitionSpec) { it + offset },
            ) {
                if (pagerState.currentPage == page) {
                    PagerIndicator.drawIndicator(pagerState, Modifier, Color.White.value.toLong(), 16f, Color.Gray.value.toLong(), 8f)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        composer.endRestartGroup()?.updateScope(
            ScreenContentLambda(holder, visibleState, page, density, pagerState, transitionSpec, modifier, changed) as (Composer, Int) -> Unit
        )
    }
}
