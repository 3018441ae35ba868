package podcast.actions

/** The messages of the podcast actions' screens, handed to PodcastActions (no member is read yet). */
interface PodcastMessageProvider
