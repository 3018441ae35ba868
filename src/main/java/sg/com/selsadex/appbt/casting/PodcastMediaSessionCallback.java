/*
 * Routes media session transport commands to the podcast playback manager held by the handler's
 * lazy player. Pause, skip-next and skip-previous become pause, forward and rewind. Play also
 * launches a coroutine on the main dispatcher that runs playPodcast with the handler.
 */
package sg.com.selsadex.appbt.casting;

import android.support.v4.media.session.MediaSessionCompat;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;

import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager;

public final class PodcastMediaSessionCallback extends MediaSessionCompat.Callback {
    public final PodcastMediaSessionHandler handler;

    /**
     * The handler's player is read on every callback, so the playback manager is resolved through
     * Koin on the first command.
     */
    public PodcastMediaSessionCallback(PodcastMediaSessionHandler podcastMediaSessionHandler) {
        this.handler = podcastMediaSessionHandler;
    }

    /**
     * A pause from the session calls pause on the playback manager.
     */
    @Override
    public final void onPause() {
        ((PodcastPlaybackManager) ((Lazy) this.handler.playerLazy).getValue()).pause();
    }

    @Override
    public final void onPlay() {
        // Dispatchers.Main is not the immediate dispatcher, so when this runs on the main thread
        // the launched block is queued and play() below runs before playPodcast starts.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PodcastMediaSessionPlayKt.playPodcast(this.handler, continuation));
        ((PodcastPlaybackManager) ((Lazy) this.handler.playerLazy).getValue()).play();
    }

    @Override
    public final void onSkipToNext() {
        ((PodcastPlaybackManager) ((Lazy) this.handler.playerLazy).getValue()).forward();
    }

    @Override
    public final void onSkipToPrevious() {
        ((PodcastPlaybackManager) ((Lazy) this.handler.playerLazy).getValue()).rewind();
    }
}
