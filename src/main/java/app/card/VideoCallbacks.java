/*
 * Declares playback listeners for a video card: start, end, play and pause changes, progress and
 * seek positions, and ad events.
 */
package app.card;

import sg.com.selsadex.composescreen.card.model.VideoData;

public interface VideoCallbacks {
    void onVideoAdEvent(String str, long j, long j2, long j3);

    void onVideoEnd(VideoData videoData);

    void onVideoPlayingChanged(boolean z, VideoData videoData);

    void onVideoProgress(VideoData videoData, long position);

    void onVideoSeek(VideoData videoData, long position);

    void onVideoStart(VideoData videoData);
}
