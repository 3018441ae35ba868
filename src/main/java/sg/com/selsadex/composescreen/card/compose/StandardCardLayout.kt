/*
 * Lays out a standard content card inside a ConstraintLayout: a title, an optional image with a
 * media indicator, a full-width divider, and a footer. The footer nests its own ConstraintLayout,
 * which StandardCardLambdaLayout fills. Each pass saves the scope's helper hash, resets the scope,
 * creates five refs and emits the children with constraints cached in composer slots. It then
 * reports a changed helper hash through onHelpersChanged. The footer is placed against a bottom
 * barrier over the image and title refs, so it follows whichever of them extends lower. Reading
 * hasImage.value during the pass ties this content to that state, so toggling it recomposes the
 * card with or without the image.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.runtime.currentComposer
import authordate.AuthorDateRow
import app.content.ContentData
import app.ui.helpers2.AppUtilsKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import utils.AppUtils
import app.theme.AppTheme
import app.theme.AppThemeProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.compose.compose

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
    /**
     * Uses the same skip rule as StandardCardLambdaLayout. When (changed and 0xB) xor 2 is 0 and
     * the composer is skipping, nothing is re-emitted and the previous groups are kept.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the content when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0xB xor 2) != 0 || !composer.skipping) {
            val initHelpersHashCode = scope.helpersHashCode
            scope.reset()
            val composerImpl = composer
            composerImpl.startReplaceGroup(317722226)
            // Five refs, bound in order to the image, the media indicator, the title, the divider
            // and the footer.
            val (imageRef, indicatorRef, titleRef, dividerRef, footerRef) = scope.createRefs()
            // One dp value sets both the title height and the image's square size, so the title
            // block and the image share a 90 dp height.
            val imageSize = 90f
            val modifier = Modifier
            val titleModifier = modifier.testTag("TITLE_" + contentData.title).height(imageSize.dp)
            composerImpl.startReplaceGroup(1118631611)
            // TitleConstraints captures imageRef. It is rebuilt only when that ref changes, or on
            // the first pass when the slot still holds Composer.Empty.
            val imageRefChanged = composerImpl.changed(imageRef)
            var titleConstraints = composerImpl.rememberedValue()
            if (imageRefChanged || titleConstraints == androidx.compose.runtime.Composer.Empty) {
                titleConstraints = TitleConstraints(imageRef)
                composerImpl.updateRememberedValue(titleConstraints)
            }
            composerImpl.endReplaceGroup()
            val constrainAs = with(scope) {
                titleModifier.constrainAs(titleRef, titleConstraints as (ConstrainScope) -> Unit)
            }
            val typography = AppThemeProvider.typography(composerImpl)
            // The title is cut to at most three lines with an ellipsis inside its fixed 90 dp
            // height.
            composerImpl.compose { Text(text = contentData.title, modifier = constrainAs, overflow = TextOverflow.Ellipsis, softWrap = true, maxLines = 3, style = typography.bodySmall) }
            composerImpl.startReplaceGroup(1118645860)
            // The image and indicator share one replace group so the slot structure stays aligned
            // when hasImage flips between passes.
            if (hasImage.value) {
                val composable = AuthorDateRow.imageLoader
                val image = AppUtilsKt.imageUrl(contentData)
                val padding = 8f
                // The 8 dp start padding is applied before the size, so the image keeps its full
                // 90 dp square. The rounded clip comes before the dark grey background, so the
                // background is rounded too.
                val imageModifier = modifier.padding(start = padding.dp).size(imageSize.dp).clip(RoundedCornerShape(padding.dp)).background(Color.DarkGray, RectangleShape)
                composerImpl.startReplaceGroup(1118656555)
                var imageConstraints = composerImpl.rememberedValue()
                if (imageConstraints == androidx.compose.runtime.Composer.Empty) {
                    imageConstraints = ImageConstraints
                    composerImpl.updateRememberedValue(imageConstraints)
                }
                composerImpl.endReplaceGroup()
                composable.image(
                    image,
                    (with(scope) { imageModifier.constrainAs(imageRef, imageConstraints as (ConstrainScope) -> Unit) }).testTag("IMAGE_VIEW"),
                    null, null, null, null, null, composerImpl, 12582912, 124
                )
                // The indicator fills 46 percent of the available height.
                val indicatorModifier = modifier.fillMaxHeight(0.46f)
                composerImpl.startReplaceGroup(1118667070)
                // Keyed on imageRef, the ref that IndicatorConstraints captures.
                val indicatorRefChanged = composerImpl.changed(imageRef)
                var indicatorConstraints = composerImpl.rememberedValue()
                if (indicatorRefChanged || indicatorConstraints == androidx.compose.runtime.Composer.Empty) {
                    indicatorConstraints = IndicatorConstraints(imageRef)
                    composerImpl.updateRememberedValue(indicatorConstraints)
                }
                composerImpl.endReplaceGroup()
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
            composerImpl.endReplaceGroup()
            // The divider colour is read from the theme on every pass, so a theme change recolours
            // the divider.
            val border = composerImpl.consume(AppTheme.LocalThemeColors).dividerColor()
            val dividerThickness = 1f
            val dividerModifier = modifier.fillMaxWidth(1.0f)
            composerImpl.startReplaceGroup(1118681443)
            var dividerConstraints = composerImpl.rememberedValue()
            // DividerConstraints captures nothing, so it is stored once and reused for every later
            // pass.
            if (dividerConstraints == androidx.compose.runtime.Composer.Empty) {
                dividerConstraints = DividerConstraints
                composerImpl.updateRememberedValue(dividerConstraints)
            }
            composerImpl.endReplaceGroup()
            composerImpl.compose { HorizontalDivider(
                with(scope) { dividerModifier.constrainAs(dividerRef, dividerConstraints as (ConstrainScope) -> Unit) },
                dividerThickness.dp,
                border,
            ) }
            // The barrier sits 4 dp below the lower of the image and title bottoms. Creating it
            // adds a helper to the scope, which feeds the hash compared at the end of the pass.
            val horizontalAnchor = scope.createBottomBarrier(imageRef, titleRef, margin = Dp(4f))
            val footerModifier = modifier.padding(vertical = 8f.dp).fillMaxWidth(1.0f).height(32f.dp)
            composerImpl.startReplaceGroup(1118697421)
            // FooterConstraints captures titleRef and the barrier, so a change to either one
            // rebuilds it.
            val footerRefsChanged = composerImpl.changed(titleRef) or composerImpl.changed(horizontalAnchor)
            var footerConstraints = composerImpl.rememberedValue()
            if (footerRefsChanged || footerConstraints == androidx.compose.runtime.Composer.Empty) {
                footerConstraints = FooterConstraints(titleRef, horizontalAnchor)
                composerImpl.updateRememberedValue(footerConstraints)
            }
            composerImpl.endReplaceGroup()
            val footerLayoutModifier = with(scope) {
                footerModifier.constrainAs(footerRef, footerConstraints as (ConstrainScope) -> Unit)
            }
            // The nested layout gets an empty helper callback. Passing changed = 0 makes (0 and
            // 0xB) xor 2 equal 2, so the footer body never skips on its own.
            composerImpl.compose { ConstraintLayout(footerLayoutModifier, optimizationLevel = 257) { StandardCardLambdaLayout(this, {}, contentData, onBookmarkClick, onShareClick, onDownloadPodcastClick, onAddToQueueClick).invoke(currentComposer, 0) } }
            composerImpl.endReplaceGroup()
            // Reports helper changes, such as a different barrier, to the owner of this
            // ConstraintLayout.
            if (scope.helpersHashCode != initHelpersHashCode) {
                onHelpersChanged.invoke()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
