package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.layout.g0
import androidx.compose.material3.r0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.P_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.f_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.platform.E_2
import androidx.compose.ui.platform.e0_2
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import authordate.AuthorDateRow
import app.content.ContentData
import app.ui.helpers2.AppUtilsKt
import p.e_2
import storage.AppUtils
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.theme.ThemeColors

/**
 * Outer card content: title, an optional image with media indicator, a divider, and a footer
 * hosting a nested constraint layout filled by StandardCardLambdaLayout.
 */
class StandardCardLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val contentData: ContentData,
    private val hasImage: MutableState<Boolean>,
    private val onBookmarkClick: (ContentData) -> Unit,
    private val onShareClick: (ContentData) -> Unit,
    private val onDownloadPodcastClick: (ContentData) -> Unit,
    private val onAddToQueueClick: (ContentData) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the content when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0xB xor 2) != 0 || !(composer as n_2).y()) {
            // Read before reset so the check at the end compares this pass's helpers with the
            // previous pass's.
            val initHelpersHashCode = scope.helpersHashCode
            scope.reset()
            val composerImpl = composer as n_2
            composerImpl.R(317722226)
            // All five refs are created even when hasImage is false, so title, footer and barrier
            // constraints can name imageRef either way.
            val (imageRef, indicatorRef, titleRef, dividerRef, footerRef) = scope.createRefs()
            // The same value is passed to both the title modifier and the image modifier.
            val imageSize = 90f
            val modifier = Modifier
            // The string is "TITLE_" followed by the title, e.g. "TITLE_Rain" for a title of
            // "Rain".
            val titleModifier = g0.e(e0_2.q(modifier, "TITLE_" + contentData.title), imageSize)
            composerImpl.R(1118631611)
            val imageRefChanged = composerImpl.f(imageRef)
            var titleConstraints = composerImpl.H()
            // A new TitleConstraints is built and handed to b0 only when imageRef changed or H()
            // returned i_2.a; otherwise the stored instance is reused unchanged.
            if (imageRefChanged || titleConstraints == i_2.a) {
                titleConstraints = TitleConstraints(imageRef)
                composerImpl.b0(titleConstraints)
            }
            composerImpl.q(false)
            val constrainAs = with(scope) {
                titleModifier.constrainAs(titleRef, titleConstraints as (ConstrainScope) -> Unit)
            }
            val typography = AppThemeProvider.typography(composerImpl)
            r0_2.b(
                contentData.title,
                constrainAs,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                2,
                true,
                3,
                0,
                null,
                typography.l,
                composerImpl,
                0,
                3504,
                51196
            )
            composerImpl.R(1118645860)
            // When false, neither image nor media indicator is emitted, though imageRef still
            // feeds the title, footer and barrier constraints.
            if (hasImage.value) {
                val composable = AuthorDateRow.imageLoader
                val image = AppUtilsKt.imageUrl(contentData)
                // Used both as the modifier's first offset and as the argument to e_2.b.
                val padding = 8f
                val imageModifier = androidx.compose.foundation.d_2.f(
                    f_2.b(
                        g0.l(androidx.compose.foundation.layout.b_2.y(modifier, padding, 0f, 0f, 0f, 14), imageSize),
                        e_2.b(padding)
                    ),
                    x_2.c,
                    F_2.a_3
                )
                composerImpl.R(1118656555)
                var imageConstraints = composerImpl.H()
                // ImageConstraints is a single object with no inputs, so it is stored once and
                // never rebuilt.
                if (imageConstraints == i_2.a) {
                    imageConstraints = ImageConstraints
                    composerImpl.b0(imageConstraints)
                }
                composerImpl.q(false)
                composable.image(
                    image,
                    e0_2.q(
                        with(scope) { imageModifier.constrainAs(imageRef, imageConstraints as (ConstrainScope) -> Unit) },
                        "IMAGE_VIEW"
                    ),
                    null, null, null, null, null, composerImpl, 12582912, 124
                )
                val indicatorModifier = g0.b(modifier, 0.46f)
                composerImpl.R(1118667070)
                val indicatorRefChanged = composerImpl.f(imageRef)
                var indicatorConstraints = composerImpl.H()
                // IndicatorConstraints depends on imageRef, so a changed imageRef replaces the
                // stored instance.
                if (indicatorRefChanged || indicatorConstraints == i_2.a) {
                    indicatorConstraints = IndicatorConstraints(imageRef)
                    composerImpl.b0(indicatorConstraints)
                }
                composerImpl.q(false)
                AppUtils.mediaIndicator(
                    contentData,
                    with(scope) { indicatorModifier.constrainAs(indicatorRef, indicatorConstraints as (ConstrainScope) -> Unit) },
                    null,
                    null,
                    composerImpl,
                    0,
                    12
                )
            }
            composerImpl.q(false)
            // Divider colour is read from the theme on every pass, so a theme change recolours the
            // divider without rebuilding any stored constraints.
            val border = (composerImpl.k(AppTheme.localColors) as ThemeColors).dividerColor()
            val dividerThickness = 1f
            val dividerModifier = g0.d(modifier, 1.0f)
            composerImpl.R(1118681443)
            var dividerConstraints = composerImpl.H()
            // DividerConstraints has no inputs, so it is stored once.
            if (dividerConstraints == i_2.a) {
                dividerConstraints = DividerConstraints
                composerImpl.b0(dividerConstraints)
            }
            composerImpl.q(false)
            androidx.compose.material3.d_2.g(
                with(scope) { dividerModifier.constrainAs(dividerRef, dividerConstraints as (ConstrainScope) -> Unit) },
                dividerThickness,
                border,
                composerImpl,
                48,
                0
            )
            // Sits 4 dp below whichever of image and title ends lower: an image bottom at 90 and a
            // title bottom at 60 put the barrier at 94.
            val horizontalAnchor = scope.createBottomBarrier(imageRef, titleRef, margin = Dp(4f))
            val footerModifier = g0.e(g0.d(androidx.compose.foundation.layout.b_2.w(modifier, 0f, 8f, 1), 1.0f), 32f)
            composerImpl.R(1118697421)
            // FooterConstraints uses both titleRef and the barrier, so a change in either rebuilds
            // it; `or` evaluates both checks every time.
            val footerRefsChanged = composerImpl.f(titleRef) or composerImpl.f(horizontalAnchor)
            var footerConstraints = composerImpl.H()
            if (footerRefsChanged || footerConstraints == i_2.a) {
                footerConstraints = FooterConstraints(titleRef, horizontalAnchor)
                composerImpl.b0(footerConstraints)
            }
            composerImpl.q(false)
            val footerLayoutModifier = with(scope) {
                footerModifier.constrainAs(footerRef, footerConstraints as (ConstrainScope) -> Unit)
            }
            // Remembered state of the nested constraint layout: measurer, scope and remeasure flag.
            val rememberedMeasurer = E_2.e(composerImpl, -270267587, -3687241)
            val measurerValue = if (rememberedMeasurer == i_2.a) E_2.d(composerImpl) else rememberedMeasurer
            composerImpl.q(false)
            val measurer = measurerValue as Measurer
            composerImpl.S(-3687241)
            val rememberedScope = composerImpl.H()
            val scopeValue = if (rememberedScope == i_2.a) E_2.c(composerImpl) else rememberedScope
            composerImpl.q(false)
            val footerScope = scopeValue as ConstraintLayoutScope
            composerImpl.S(-3687241)
            var remeasureRequester = composerImpl.H()
            if (remeasureRequester == i_2.a) {
                remeasureRequester = c_2.P(false, P_2.f)
                composerImpl.b0(remeasureRequester)
            }
            composerImpl.q(false)
            // The nested layout's measure policy and its helpers-changed callback come as a pair;
            // the callback goes to StandardCardLambdaLayout so footer helper changes reach this
            // nested policy, not the outer one.
            val measurePolicyPair = rememberConstraintLayoutMeasurePolicy(
                257,
                footerScope,
                remeasureRequester as MutableState<Boolean>,
                measurer,
                composerImpl,
                4544
            )
            val measurePolicy = measurePolicyPair.first
            val onFooterHelpersChanged = measurePolicyPair.second
            // The footer's semantics carry its own measurer, and its content gets footerScope,
            // separate from the outer scope.
            androidx.compose.ui.layout.n_2.a(
                androidx.compose.ui.semantics.m_2.a(footerLayoutModifier, false, StandardCardLambdaDesignInfo(measurer)),
                androidx.compose.runtime.internal.b_2.b(
                    composerImpl,
                    -819894182,
                    StandardCardLambdaLayout(
                        footerScope,
                        onFooterHelpersChanged,
                        contentData,
                        onBookmarkClick,
                        onShareClick,
                        onDownloadPodcastClick,
                        onAddToQueueClick
                    )
                ),
                measurePolicy,
                composerImpl,
                48,
                0
            )
            composerImpl.q(false)
            composerImpl.q(false)
            // onHelpersChanged runs only on passes where this pass changed the helpers hash.
            if (scope.helpersHashCode != initHelpersHashCode) {
                onHelpersChanged.invoke()
            }
        } else {
            (composer as n_2).L()
        }
    }
}
