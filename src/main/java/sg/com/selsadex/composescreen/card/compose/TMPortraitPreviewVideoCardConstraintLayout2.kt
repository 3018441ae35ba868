/*
 * Content lambda for the portrait preview video card's ConstraintLayout, emitting the video
 * preview, a background, the title, a divider and the byline in that order. Each pass that is not
 * skipped records the scope's helpers hash, resets the scope and creates four refs. It then builds
 * each constrained child's modifier by attaching a remembered constraint block to its ref. The
 * title block captures the divider ref and the divider block captures the byline ref, so each is
 * rebuilt when the captured ref changes; the video and byline blocks are stored once. The shared
 * MutableState values and click callbacks are passed straight through to the title and byline
 * children.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import android.widget.RelativeLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.content.ContentData
import app.models.tm.AutoplayState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.compose.compose

class TMPortraitPreviewVideoCardConstraintLayout2(private val scope:ConstraintLayoutScope, private val onHelpersChanged:() -> Unit, private val videoState:AutoplayState, private val contentData:ContentData, private val viewGroup:RelativeLayout, private val playerView:StyledPlayerView, private val exoPlayer:ExoPlayer, private val titleLineCount:MutableState<Int>, private val isChecked:MutableState<Boolean>, private val onBookmarkClick:(Any?) -> Any?, private val onShareClick:(Any?) -> Any?) : (Any?, Any?) -> Any?
{
    private val changed:Int = 0

    /**
     * Flags 2 make (2 and 0xb) xor 2 equal 0, allowing a skip; flags such as 0 or 3 give a nonzero
     * result and force the pass.
     */
    override fun invoke(composerArg:Any?, changedFlags:Any?):Any?
    {
        val composer = composerArg as Composer
        // Skip only when nothing changed and the composer allows skipping
        if((changedFlags as Number).toInt() and 0xb xor 2 != 0 || !composer.skipping)
        {
            // Read before reset and compared at the end, where a difference calls
            // onHelpersChanged.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(1182301140)
            val references = scope.createRefs()
            val videoRef = references.component1()
            val titleRef = references.component2()
            val dividerRef = references.component3()
            val bylineRef = references.component4()
            // isPlaying is read from videoState during this pass and handed to the video preview.
            val isPlaying = videoState.isPlaying
            val modifier = Modifier
            composer.startReplaceGroup(730884931)
            var videoConstraints = composer.rememberedValue()
            if(videoConstraints === androidx.compose.runtime.Composer.Empty)
            {
                videoConstraints = VideoStateConstraints
                composer.updateRememberedValue(videoConstraints)
            }
            val videoConstrainBlock = videoConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            val videoModifier = with(scope) { modifier.constrainAs(videoRef, videoConstrainBlock) }
            composer.compose { VideoPreviewContent(contentData, viewGroup, playerView, exoPlayer, videoModifier, isPlaying) }
            // Background gets an unconstrained Modifier, so it is not tied to any ref.
            composer.compose { Background(Modifier) }
            val lrPadding = 16F
            // The 16 dp title padding applies on all four sides, unlike the divider's
            // horizontal-only padding.
            val titlePadding = modifier.padding(lrPadding.dp)
            composer.startReplaceGroup(730896039)
            val dividerChanged = composer.changed(dividerRef)
            var titleConstraints = composer.rememberedValue()
            if(dividerChanged || titleConstraints === androidx.compose.runtime.Composer.Empty)
            {
                titleConstraints = TitleConstraints(dividerRef)
                composer.updateRememberedValue(titleConstraints)
            }
            val titleConstrainBlock = titleConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            composer.compose { TitleText(contentData, titleLineCount, with(scope) { titlePadding.constrainAs(titleRef, titleConstrainBlock) }) }
            // fillMaxWidth comes before padding, so the divider spans the full width with a 16 dp
            // inset on the left and right.
            val dividerPadding = modifier.fillMaxWidth(1F).padding(horizontal = lrPadding.dp)
            composer.startReplaceGroup(730905553)
            val bylineChanged = composer.changed(bylineRef)
            var dividerConstraints = composer.rememberedValue()
            if(bylineChanged || dividerConstraints === androidx.compose.runtime.Composer.Empty)
            {
                dividerConstraints = DividerConstraints(bylineRef)
                composer.updateRememberedValue(dividerConstraints)
            }
            val dividerConstrainBlock = dividerConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            composer.compose { SectionDivider(with(scope) { dividerPadding.constrainAs(dividerRef, dividerConstrainBlock) }) }
            // Padding precedes height, so the byline is 8 + 32 + 8 = 48 dp tall in total, with a
            // 32 dp inner area.
            val bylinePadding = modifier.fillMaxWidth(1F).padding(vertical = 8F.dp)
            val bylineModifier = bylinePadding.height(32F.dp)
            composer.startReplaceGroup(730919514)
            var bylineConstraints = composer.rememberedValue()
            // No key is checked here, so BylineNoConstraints is stored once and reused.
            if(bylineConstraints === androidx.compose.runtime.Composer.Empty)
            {
                bylineConstraints = BylineNoConstraints
                composer.updateRememberedValue(bylineConstraints)
            }
            val bylineConstrainBlock = bylineConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // The click callbacks are cast to the (ContentData) -> Unit types that BylineSection
            // takes.
            composer.compose { BylineSection(contentData, isChecked, with(scope) { bylineModifier.constrainAs(bylineRef, bylineConstrainBlock) }, onBookmarkClick as (ContentData) -> Unit, onShareClick as (ContentData) -> Unit) }
            composer.endReplaceGroup()
            if(scope.helpersHashCode != helpersHashCode)
            {
                onHelpersChanged.invoke()
            }
        }
        else
            composer.skipToGroupEnd()
        return Unit
    }
}
