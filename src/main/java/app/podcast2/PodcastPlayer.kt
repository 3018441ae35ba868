package app.podcast2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.podcast.state2.PlayerListener
import app.podcast.state2.PodcastIdleEvent
import app.podcast.state2.PodcastLoadedEvent
import app.podcast.state2.PodcastRefreshedEvent
import app.podcast.state2.PodcastSavedEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.framework.CastContext
import java.io.File
import sg.com.selsadex.internal.podcastmodule.model.PodcastInfo

/**
 * The podcast stream service's player: plays [playlist] on the local [exoPlayer], or on
 * [castPlayer] while one is set, and tells [listener] what the active player does.
 */
class PodcastPlayer(context: Context, private val listener: () -> PlayerListener?) : Player.Listener {

    val exoPlayer: ExoPlayer = ExoPlayer.Builder(context).build().also { it.addListener(this) }

    /** The receiver's player, set while a cast session plays; no cast player library is served. */
    var castPlayer: Player? = null

    var currentPlayer: Player = exoPlayer
        private set

    /** Index i is the podcast of the player's media item i. */
    val playlist = mutableListOf<PodcastInfo>()

    fun isCastSessionConnected(): Boolean =
        CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.isConnected == true

    fun obtainCastPlayer(): Player? = castPlayer

    /** Moves the playlist and the position to [player], which then becomes the active one. */
    fun switchPlayer(player: Player) {
        if (player === currentPlayer) return
        val previous = currentPlayer
        val index = previous.currentMediaItemIndex
        val position = previous.currentPosition
        val playWhenReady = previous.playWhenReady
        previous.stop()
        previous.clearMediaItems()
        currentPlayer = player
        if (playlist.isNotEmpty()) {
            loadPlaylist(player === castPlayer, playWhenReady)
            player.seekTo(index.coerceAtMost(playlist.size - 1), position)
        }
    }

    /** Gives the active player one media item per podcast of the playlist. */
    fun loadPlaylist(isCastSession: Boolean, playWhenReady: Boolean) {
        currentPlayer.setMediaItems(playlist.map { buildMediaItem(it, isCastSession) })
        currentPlayer.prepare()
        currentPlayer.playWhenReady = playWhenReady
    }

    private fun currentPodcast(): PodcastInfo? = podcastOf(currentPlayer.currentMediaItem)

    override fun onPlaybackStateChanged(playbackState: Int) {
        val listener = listener() ?: return
        when (playbackState) {
            Player.STATE_READY -> listener.onPlaybackReady()
            Player.STATE_ENDED -> {
                currentPodcast()?.let { listener.onStateChanged(PodcastSavedEvent(it)) }
                listener.onPlaybackEnded()
            }
            Player.STATE_IDLE -> {
                listener.onStateChanged(PodcastIdleEvent)
                listener.onPlaybackIdle()
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val podcast = podcastOf(mediaItem) ?: return
        val event = if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) PodcastRefreshedEvent(podcast)
        else PodcastLoadedEvent(podcast)
        listener()?.onStateChanged(event)
    }

    override fun onPlayerError(error: PlaybackException) {
        listener()?.onPlayerError(error)
    }

    companion object {
        /**
         * A podcast's media item: its downloaded file when there is one and it plays here, else its
         * audio URL. The podcast rides along in the metadata's extras under "podcastInfo".
         */
        @JvmStatic
        fun buildMediaItem(podcastInfo: PodcastInfo, isCastSession: Boolean): MediaItem {
            val uri = if (!isCastSession && podcastInfo.audioFilepath.isNotEmpty()) {
                Uri.fromFile(File(podcastInfo.audioFilepath))
            } else {
                Uri.parse(podcastInfo.audioUrl)
            }
            val metadata = MediaMetadata.Builder()
                .setTitle(podcastInfo.title)
                .setSubtitle(podcastInfo.subtitle)
                .setArtworkUri(Uri.parse(podcastInfo.imgUrl))
                .setExtras(Bundle().apply { putParcelable("podcastInfo", podcastInfo) })
                .build()
            return MediaItem.Builder()
                .setMediaId(podcastInfo.identifier)
                .setUri(uri)
                .setMediaMetadata(metadata)
                .build()
        }

        @Suppress("DEPRECATION")
        private fun podcastOf(mediaItem: MediaItem?): PodcastInfo? =
            mediaItem?.mediaMetadata?.extras?.getParcelable("podcastInfo")
    }
}
