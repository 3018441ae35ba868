package intro

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.compose

// The parts of the onboarding page (app.ui.helpers.UiHelpers.HomeScreenLayout and its animated
// header, gradient, cards and title) that its hand-driven bodies name. Plain shapes stand in for
// the page's art.

/**
 * The horizontal slide of an onboarding card, in pixels: kinds 10 (enter) and 11 (exit) move the
 * card at the end edge in from / out past the screen's width; kinds 12 and 13 move the card at
 * the start edge, already [offset] dp past that edge, fully off it.
 */
class CardSlideOffset(private val offset: Float, private val density: Density, private val kind: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        val offsetPx = with(density) { Dp(offset).roundToPx() }
        return if (kind == 10 || kind == 11) offsetPx else -(fullWidth - offsetPx)
    }
}

/**
 * The vertical slide of the onboarding gradient, in pixels (kinds 6 enter, 7 exit): from the
 * gradient's place, [curYOffset] dp above the screen's centre, to below the screen's bottom.
 */
class GradientSlideOffset(
    private val screenHeightDp: Float,
    private val density: Density,
    private val curYOffset: Float,
    @Suppress("unused") private val kind: Int
) : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int =
        with(density) { Dp(screenHeightDp / 2 + curYOffset).roundToPx() } + fullHeight / 2
}

/** An onboarding card of [width] dp (kind 1: the card at the start edge, 2: the next card). */
class CardImage(private val width: Float, private val kind: Int) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val color = if (kind == 1) Color(0xFF90CAF9) else Color(0xFFFFCC80)
        composer.compose { Box(Modifier.width(width.dp).aspectRatio(0.75f).background(color)) }
    }
}

/** The onboarding page's position among the pager's pages ("2 / 3"). */
class PageTitle(
    private val pagerState: PagerState,
    private val page: Int,
    @Suppress("unused") private val density: Density,
    @Suppress("unused") private val kind: Int
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        composer.compose { Text(text = "${page + 1} / ${pagerState.pageCount}") }
    }
}

/** The onboarding page's header art and the gradient over its lower part. */
object IntroContents {
    @JvmField
    val header: ComposableLambda = composableLambdaInstance(1861034291, true) { _: AnimatedVisibilityScope, composer: Composer, _: Int ->
        composer.compose { Box(Modifier.fillMaxSize().background(Color(0xFF1565C0))) }
    }

    @JvmField
    val gradient: ComposableLambda = composableLambdaInstance(-1393212254, true) { _: AnimatedVisibilityScope, composer: Composer, _: Int ->
        composer.compose {
            Box(
                Modifier.fillMaxWidth().height(240.dp)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x99000000))))
            )
        }
    }
}

/**
 * The onboarding page's title and description ([titleRes], [descriptionRes]), fading in and out
 * with [visibleState].
 */
@Suppress("UNUSED_PARAMETER")
fun OnboardingTexts(
    titleRes: Int,
    descriptionRes: Int,
    visibleState: MutableTransitionState<Boolean>,
    density: Density,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    composer.compose {
        AnimatedVisibility(visibleState, modifier, fadeIn(), fadeOut()) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(titleRes), textAlign = TextAlign.Center)
                Text(text = stringResource(descriptionRes), textAlign = TextAlign.Center)
            }
        }
    }
}
