package app.podcast.state

import app.podcast.state2.PlayerState

import sg.com.selsadex.internal.podcastmodule.model.PodcastInfo
import sg.com.selsadex.podcastmodule.connectivity.NetworkState

/**
 * This class is data container for podcast information details
 * such as podcast states and network state
 */
data class PodcastStreamInfo(
    var podcastInfo: PodcastInfo,
    var playerState: PlayerState,
    var networkState: NetworkState
)
