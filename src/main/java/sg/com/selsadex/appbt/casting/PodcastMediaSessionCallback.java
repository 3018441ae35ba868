package sg.com.selsadex.appbt.casting;

import android.support.v4.media.session.MediaSessionCompat;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.internal.n_2;

import kotlin.Lazy;

import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager;

/**
 * Routes media session transport controls to the playback manager that the handler injects lazily.
 */
public final class PodcastMediaSessionCallback extends MediaSessionCompat.Callback {
    public final PodcastMediaSessionHandler handler;

    public PodcastMediaSessionCallback(PodcastMediaSessionHandler podcastMediaSessionHandler) {
        this.handler = podcastMediaSessionHandler;
    }

    /**
     * A pause from the session calls release on the playback manager.
     */
    @Override
    public final void onPause() {
        ((PodcastPlaybackManager) ((Lazy) this.handler.playerLazy).getValue()).release();
    }

    @Override
    public final void onPlay() {
        // The handler's onPlay coroutine is started before play is called on the playback manager.
        B_2.z(B_2.b(n_2.a), null, null, new PodcastMediaSessionHandler$createMediaSessionCallback$1$onPlay$1(this.handler, null), 3);
        ((PodcastPlaybackManager) ((Lazy) this.handler.playerLazy).getValue()).play();
    }

    /**
     * Next and previous map to forward and rewind.
     */
    @Override
    public final void onSkipToNext() {
        ((PodcastPlaybackManager) ((Lazy) this.handler.playerLazy).getValue()).forward();
    }

    @Override
    public final void onSkipToPrevious() {
        ((PodcastPlaybackManager) ((Lazy) this.handler.playerLazy).getValue()).rewind();
    }
}
