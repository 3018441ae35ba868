package app.podcast.state2

import com.google.android.exoplayer2.PlaybackException

/**
 * Hears the podcast player: the commands the stream service carried out (play, pause, stop, seek,
 * forward, rewind) and what the player did (ready, idle, ended, failed, another podcast loaded).
 */
interface PlayerListener {
    fun onPlay() {}

    fun onPause()

    fun onStop()

    fun onSeek() {}

    fun onForward() {}

    fun onRewind() {}

    fun onPlaybackReady()

    fun onPlaybackReset()

    fun onPlaybackEnded()

    fun onPlaybackIdle()

    fun onPlayerError(error: PlaybackException?)

    fun onStateChanged(event: PlayerState)
}
