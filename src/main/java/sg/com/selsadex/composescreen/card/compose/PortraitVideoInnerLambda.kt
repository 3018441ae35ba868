/*
 * Lays out the byline and the video controls inside a nested ConstraintLayout. It creates two
 * refs, ties the AuthorDates row to the first ref through constraints that depend on the second,
 * and places PortraitFullVideoCard at the second. Both elements use the theme's horizontal
 * padding. As in the outer content lambda, it resets the scope on each pass and reports any helper
 * change through onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import authordate.AuthorDateRow
import app.content.ContentData
import kotlin.jvm.internal.Lambda
import app.card.VideoCallbacks
import sg.com.selsadex.composescreen.card.model.VideoData
import app.theme.AppTheme

/**
 * The scope must belong to the ConstraintLayout that invokes this lambda, because the refs and
 * constraints are created on it.
 */
class PortraitVideoInnerLambda(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val contentData: ContentData,
    private val videoData: VideoData,
    private val isMute: Boolean,
    private val portraitVideoListener: VideoCallbacks
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    private val changed = 0

    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed bits masked with 0xb equal 2 and the composer is
        // skipping. In that case the previous output is kept.
        if (changed and 0x0000000b != 2 || !composer.skipping) {
            val helperCount = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(310892380)
            val refs = scope.createRefs()
            val first = refs.component1()
            val second = refs.component2()
            val authorDateRow = AuthorDateRow.AlternateInstance
            val spacing = AppTheme.spacing
            val bylineModifier = Modifier.padding(horizontal = composer.consume(spacing).horizontalPadding)
            composer.startReplaceGroup(702772069)
            // The byline constraints refer to the second ref, so they are rebuilt only when that
            // ref changes.
            val secondChanged = composer.changed(second)
            var lazyProps = composer.rememberedValue()
            if (secondChanged || lazyProps === Composer.Empty) {
                lazyProps = BylineConstraints(second)
                composer.updateRememberedValue(lazyProps)
            }
            val bylineBlock = lazyProps as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // The byline text comes from contentData, and the row is tinted with the theme
            // highlight colour.
            authorDateRow.AuthorDates(
                with(scope) { bylineModifier.constrainAs(first, bylineBlock) },
                null, 0L, 0L, contentData.bylineData.text, 0L, 0L, 0L,
                composer.consume(AppTheme.LocalThemeColors).highlightColor, composer, 805306368, 238
            )
            val controlsModifier = Modifier.padding(horizontal = composer.consume(spacing).horizontalPadding)
            composer.startReplaceGroup(702796432)
            var controlRowConstraints = composer.rememberedValue()
            // The control row constraints take no inputs and are remembered once without a key.
            if (controlRowConstraints === Composer.Empty) {
                controlRowConstraints = ControlRowConstraints
                composer.updateRememberedValue(controlRowConstraints)
            }
            val controlRowBlock = controlRowConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // The video card is constrained to the second ref, below or beside whatever the byline
            // constraints relate it to.
            PortraitFullVideoCard(
                videoData, isMute, portraitVideoListener,
                with(scope) { controlsModifier.constrainAs(second, controlRowBlock) },
                composer, 0
            )
            composer.endReplaceGroup()
            // The helper hash was saved before reset, so a difference here means this pass changed
            // the scope's helpers.
            if (scope.helpersHashCode != helperCount)
                onHelpersChanged.invoke()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
