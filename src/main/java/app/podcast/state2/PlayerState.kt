package app.podcast.state2

import sg.com.selsadex.internal.podcastmodule.model.PodcastInfo

/** What happened to the podcast in the player. */
sealed class PlayerState

/** Nothing is loaded. */
object PodcastIdleEvent : PlayerState()

/** [podcastInfo] became the current podcast. */
data class PodcastLoadedEvent(val podcastInfo: PodcastInfo) : PlayerState()

/** The current podcast's details changed. */
data class PodcastUpdatedEvent(val podcastInfo: PodcastInfo) : PlayerState()

/** The current podcast was loaded again. */
data class PodcastRefreshedEvent(val podcastInfo: PodcastInfo) : PlayerState()

/** The current podcast was played to its end and put aside. */
data class PodcastSavedEvent(val podcastInfo: PodcastInfo) : PlayerState()
