package sg.com.selsadex.composescreen.card.compose

import android.widget.RelativeLayout
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.g0
import androidx.compose.runtime.X_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.content.ContentData
import app.models.tm.AutoplayState

class TMPortraitPreviewVideoCardConstraintLayout2(private val scope:ConstraintLayoutScope, private val onHelpersChanged:() -> Unit, private val videoState:AutoplayState, private val contentData:ContentData, private val viewGroup:RelativeLayout, private val playerView:StyledPlayerView, private val exoPlayer:ExoPlayer, private val titleLineCount:X_2, private val isChecked:X_2, private val onBookmarkClick:(Any?) -> Any?, private val onShareClick:(Any?) -> Any?) : (Any?, Any?) -> Any?
{
    private val changed:Int = 0

    /**
     * Rebuilds the video, title, divider and byline constraints whenever composition is not
     * skipped, then reports any change in helper layout.
     */
    override fun invoke(composerArg:Any?, changedFlags:Any?):Any?
    {
        val composer = composerArg as n_2
        // Skip only when nothing changed and the composer allows skipping
        if((changedFlags as Number).toInt() and 0xb xor 2 != 0 || !composer.y())
        {
            // The hash is read before reset so the rebuilt helpers can be compared with it
            // afterwards.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.R(1182301140)
            // All four refs exist before any constraint is built, so title can point at the
            // divider and the divider at the byline.
            val references = scope.createRefs()
            val videoRef = references.component1()
            val titleRef = references.component2()
            val dividerRef = references.component3()
            val bylineRef = references.component4()
            val isPlaying = videoState.isPlaying
            val modifier = Modifier
            composer.R(730884931)
            // The video block captures no ref, so it is built once and then reused from the cache.
            var videoConstraints = composer.H()
            if(videoConstraints === i_2.a)
            {
                videoConstraints = VideoStateConstraints
                composer.b0(videoConstraints)
            }
            val videoConstrainBlock = videoConstraints as ConstrainScope.() -> Unit
            composer.q(false)
            val videoModifier = scope.constrainAs(modifier, videoRef, videoConstrainBlock)
            VideoPreviewContent(contentData, viewGroup, playerView, exoPlayer, videoModifier, isPlaying, composer, 0)
            Background(null, composer, 0)
            // This 16 value is shared by the title and divider modifiers.
            val lrPadding = 16F
            val titlePadding = b_2.u(modifier, lrPadding)
            composer.R(730896039)
            val dividerChanged = composer.f(dividerRef)
            var titleConstraints = composer.H()
            // The title block captures dividerRef, so it is rebuilt when that ref changes or
            // nothing is cached.
            if(dividerChanged || titleConstraints === i_2.a)
            {
                titleConstraints = TitleConstraints(dividerRef)
                composer.b0(titleConstraints)
            }
            val titleConstrainBlock = titleConstraints as ConstrainScope.() -> Unit
            composer.q(false)
            TitleText(contentData, titleLineCount, scope.constrainAs(titlePadding, titleRef, titleConstrainBlock), composer, 48)
            val dividerPadding = b_2.w(g0.d(modifier, 1F), lrPadding, 0F, 2)
            composer.R(730905553)
            val bylineChanged = composer.f(bylineRef)
            var dividerConstraints = composer.H()
            // The divider block captures bylineRef, so it is rebuilt when that ref changes or
            // nothing is cached.
            if(bylineChanged || dividerConstraints === i_2.a)
            {
                dividerConstraints = DividerConstraints(bylineRef)
                composer.b0(dividerConstraints)
            }
            val dividerConstrainBlock = dividerConstraints as ConstrainScope.() -> Unit
            composer.q(false)
            SectionDivider(scope.constrainAs(dividerPadding, dividerRef, dividerConstrainBlock), composer, 0)
            val bylinePadding = b_2.w(g0.d(modifier, 1F), 0F, 8F, 1)
            val bylineModifier = g0.e(bylinePadding, 32F)
            composer.R(730919514)
            var bylineConstraints = composer.H()
            // The byline block captures no ref, so it is cached once.
            if(bylineConstraints === i_2.a)
            {
                bylineConstraints = BylineNoConstraints
                composer.b0(bylineConstraints)
            }
            val bylineConstrainBlock = bylineConstraints as ConstrainScope.() -> Unit
            composer.q(false)
            BylineSection(contentData, isChecked, scope.constrainAs(bylineModifier, bylineRef, bylineConstrainBlock), onBookmarkClick, onShareClick, composer, 48)
            composer.q(false)
            // The callback fires only when constraint helpers differ from the previous
            // composition.
            if(scope.helpersHashCode != helpersHashCode)
            {
                onHelpersChanged.invoke()
            }
        }
        else
            composer.L()
        return Unit
    }
}
