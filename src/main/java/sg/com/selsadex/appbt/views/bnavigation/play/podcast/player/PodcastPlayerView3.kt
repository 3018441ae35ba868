package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

/** The player's views, as the player's click and playlist callbacks name them. */
typealias PodcastPlayerView3 = PodcastPlayerViewImpl
