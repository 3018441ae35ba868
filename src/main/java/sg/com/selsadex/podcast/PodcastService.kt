package sg.com.selsadex.podcast

import app.playback.PlaybackManager
import ec.PodcastAddListener
import podcast.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * The podcast player as the player screens, the playlist and the sleep timer use it
 * (PodcastServiceImpl): the commands go to the podcast stream service through [playerController].
 */
interface PodcastService {
    val playerController: PlaybackManager

    fun player(): PlaybackManager = playerController

    fun pausePodcast()

    fun loadPodcasts(data: List<PodcastData>)

    fun addPodcast(data: PodcastData, podcastType: PodcastType, addListener: PodcastAddListener)
}
