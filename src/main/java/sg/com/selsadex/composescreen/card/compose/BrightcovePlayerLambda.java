/*
 * Restart lambda for VideoCardKt.VideoPlayer. It captures every argument of one call plus the
 * caller's changed mask, and repeats that call when Compose invokes it with a Composer. The second
 * argument of invoke is ignored.
 */
package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brightcove.player.view.BrightcoveVideoView;

import app.card.VideoCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import sg.com.selsadex.composescreen.card.model.VideoData;
import androidx.compose.ui.Modifier;
import androidx.compose.animation.core.MutableTransitionState;

public final class BrightcovePlayerLambda implements Function2 {
    public final VideoCallbacks callbacks;
    public final boolean isFullScreen;
    public final boolean isPlaying;
    public final Modifier modifier;
    public final BrightcoveVideoView videoView;
    public final VideoData videoData;
    public final int changed;
    public final MutableTransitionState animationSpec;

    public BrightcovePlayerLambda(BrightcoveVideoView brightcoveVideoView, VideoData videoData, VideoCallbacks videoCallbacks,
            MutableTransitionState animationSpec, Modifier modifier, boolean isPlaying,
            boolean isFullScreen, int changed) {
        this.videoView = brightcoveVideoView;
        this.videoData = videoData;
        this.callbacks = videoCallbacks;
        this.animationSpec = animationSpec;
        this.modifier = modifier;
        this.isPlaying = isPlaying;
        this.isFullScreen = isFullScreen;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORing in 1 sets the lowest bit of the mask, which Compose reads as a forced call;
        // updateChangedFlags then adapts the captured mask for the restarted call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

        // Arguments follow VideoPlayer's parameter order, with composer and flags last.
        VideoCardKt.VideoPlayer(this.videoView, this.videoData, this.callbacks, this.animationSpec, this.modifier, this.isPlaying, this.isFullScreen, composer, flags);
        return Unit.INSTANCE;
    }
}
