/*
 * Click callback that sends the inverse of the captured isMuted flag, together with the video
 * data, to onVideoPlayingChanged; isMuted true sends false. The flag is fixed at construction, so
 * each state change needs a new instance.
 */
package sg.com.selsadex.composescreen.card.compose;

import app.card.VideoCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sg.com.selsadex.composescreen.card.model.VideoData;

public final class ToggleVideoLambda implements Function0 {
    public final VideoCallbacks callbacks;
    public final boolean isMuted;
    public final VideoData videoData;

    public ToggleVideoLambda(VideoCallbacks videoCallbacks, boolean isMuted, VideoData videoData) {
        this.callbacks = videoCallbacks;
        this.isMuted = isMuted;
        this.videoData = videoData;
    }

    @Override
    public final Object invoke() {
        this.callbacks.onVideoPlayingChanged(!this.isMuted, this.videoData);
        return Unit.INSTANCE;
    }
}
