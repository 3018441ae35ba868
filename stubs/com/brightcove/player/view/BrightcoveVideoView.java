package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Brightcove player SDK's video view (the SDK is not served). It keeps the videos
 * it is given and its event emitter, and plays nothing: it never reports playing, its duration and
 * position stay 0.
 */
public class BrightcoveVideoView extends FrameLayout {
    private final List<Video> videos = new ArrayList<>();
    private final EventEmitter eventEmitter = new EventEmitter();

    public BrightcoveVideoView(Context context) {
        super(context);
    }

    public BrightcoveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(MediaController controller) {
    }

    public void finishInitialization() {
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public List<Video> getList() {
        return videos;
    }

    public void add(Video video) {
        videos.add(video);
        eventEmitter.emit("didSetVideo");
    }

    public void clear() {
        videos.clear();
    }

    public Video getCurrentVideo() {
        return videos.isEmpty() ? null : videos.get(0);
    }

    public void start() {
    }

    public void pause() {
    }

    public void stopPlayback() {
    }

    public void seekTo(long positionMs) {
    }

    public boolean isPlaying() {
        return false;
    }

    public long getDurationLong() {
        return 0L;
    }

    public long getCurrentPositionLong() {
        return 0L;
    }
}
