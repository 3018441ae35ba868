package app.util

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import app.compose.compose
import intro.IntroContents
import app.article.Article
import app.article.Issue2
import app.carousel.ParameterizedContentLambda
import com.valtalia.enews.settings.CCISettingsManager

/** Reader helpers the screens call through AppUtils. */
object AppUtils {
    /**
     * Whether the article's share action shows: sharing is on in the settings and the article has
     * an online address or a content file from which a share address is made.
     */
    @JvmStatic
    fun isArticleVisible(context: Context, issue: Issue2, article: Article): Boolean =
        CCISettingsManager.getSettings().shareEnabled && (!article.onlineUrl.isNullOrEmpty() || article.reference != null)

    // The onboarding pages' animated pictures.

    /**
     * The picture [imageRes] of an onboarding page, fading and scaling in while it slides up from a
     * tenth of [screenHeightDp] below ([transitionSpec], [density]'s pixels) as [visibleState] turns
     * true, and out again as it turns false. Restart lambda ParameterizedContentLambda kind 0.
     */
    @JvmStatic
    fun AnimatedFadeScale(
        imageRes: Int, visibleState: MutableTransitionState<Boolean>, density: Density, transitionSpec: FiniteAnimationSpec<IntOffset>,
        screenHeightDp: Float, composer: Composer, changed: Int,
    ) {
        composer.startRestartGroup(-474510376)
        composer.compose {
            val offset = with(density) { (screenHeightDp * 0.1f).dp.roundToPx() }
            AnimatedVisibility(
                visibleState,
                enter = fadeIn() + scaleIn() + slideInVertically(transitionSpec) { offset },
                exit = fadeOut() + scaleOut() + slideOutVertically(transitionSpec) { offset },
            ) { Image(painterResource(imageRes), contentDescription = null) }
        }
        @Suppress("UNCHECKED_CAST")
        composer.endRestartGroup()?.updateScope(
            ParameterizedContentLambda(screenHeightDp, imageRes, changed, density, visibleState, transitionSpec) as (Composer, Int) -> Unit
        )
    }

    // --- uihelpers: the onboarding page's vertical slide (app/carousel AnimatedLambdaP kind 0) ---
    /**
     * The onboarding gradient sliding in from, and out to, [screenHeightDp] below its place as
     * [visibleState] turns, with [spec].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun AnimatedVerticalSlide(
        visibleState: MutableTransitionState<Boolean>,
        density: Density,
        spec: FiniteAnimationSpec<IntOffset>,
        screenHeightDp: Float,
        composer: Composer,
        changed: Int
    ) {
        val offsetPx = with(density) { Dp(screenHeightDp).roundToPx() }
        composer.compose {
            AnimatedVisibility(
                visibleState,
                enter = slideInVertically(spec) { offsetPx },
                exit = slideOutVertically(spec) { offsetPx }
            ) {
                IntroContents.gradient.invoke(this, currentComposer, 0)
            }
        }
    }
    // --- end uihelpers ---
}
