/*
 * Handles taps on the player's controls: kind 0 acts as play and any other kind acts as pause.
 * Each tap first swaps which of the play and pause views is visible and hides the progress view.
 * It then drives the playback manager held by the tracker and reports the matching ClickAction
 * with an empty label. Both branches cast the tracker to BluetoothPlaybackHandler, so any other
 * AnalyticsContext throws ClassCastException on the first tap.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player;

import android.view.View;

import actions.AnalyticsContext;
import actions.BluetoothPlaybackHandler;

import sg.com.selsadex.bigbrother.core.data.ClickAction;

public final class PlaybackClickListener implements View.OnClickListener {
    public final int kind;
    public final AnalyticsContext tracker;
    public final FullPodcastPlayerView playerViews;

    public PlaybackClickListener(FullPodcastPlayerView playerViews, AnalyticsContext tracker, int kind) {
        this.kind = kind;
        this.playerViews = playerViews;
        this.tracker = tracker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Play: show the pause button
                View playView = this.playerViews.getPlayView();
                // Each view getter may return null; a missing view is skipped and playback still
                // proceeds.
                if (playView != null) {
                    playView.setVisibility(View.GONE);
                }
                View pauseView = this.playerViews.getPauseView();
                if (pauseView != null) {
                    pauseView.setVisibility(View.VISIBLE);
                }
                View progressView = this.playerViews.getProgressView();
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                final BluetoothPlaybackHandler bluetoothPlaybackHandler = (BluetoothPlaybackHandler) this.tracker;
                final PodcastPlaybackManager manager = bluetoothPlaybackHandler.playlistState;
                // Playback is started before the analytics event, so if play() throws, no PLAY
                // action is sent.
                manager.play();
                bluetoothPlaybackHandler.sendClickAction(ClickAction.PLAY, "");
                return;
            }
            // Every kind other than 0 lands here, so passing 1 or any other value builds a pause
            // listener.
            default: {
                // Pause: show the play button
                View playView = this.playerViews.getPlayView();
                if (playView != null) {
                    playView.setVisibility(View.VISIBLE);
                }
                View pauseView = this.playerViews.getPauseView();
                if (pauseView != null) {
                    pauseView.setVisibility(View.GONE);
                }
                View progressView = this.playerViews.getProgressView();
                // The progress view is hidden in both branches, whatever state it was in.
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                final BluetoothPlaybackHandler bluetoothPlaybackHandler = (BluetoothPlaybackHandler) this.tracker;
                final PodcastPlaybackManager manager = bluetoothPlaybackHandler.playlistState;
                manager.pause();
                bluetoothPlaybackHandler.sendClickAction(ClickAction.PAUSE, "");
                return;
            }
        }
    }
}
