/*
 * Callback that reports a video start: every kind calls onVideoStart with the captured video data,
 * so kind does not change the result, which is always Unit.
 */
package sg.com.selsadex.composescreen.card.compose;

import app.card.VideoCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sg.com.selsadex.composescreen.card.model.VideoData;

public final class VideoDataLambda implements Function0 {
    public final int kind;
    public final VideoCallbacks callbacks;
    public final VideoData videoData;

    /**
     * The constructor takes kind last, after the callbacks and the data.
     */
    public VideoDataLambda(VideoCallbacks videoCallbacks, VideoData videoData, int kind) {
        this.kind = kind;
        this.callbacks = videoCallbacks;
        this.videoData = videoData;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callbacks.onVideoStart(this.videoData);
                break;
            default:
                this.callbacks.onVideoStart(this.videoData);
                break;
        }

        return Unit.INSTANCE;
    }
}
