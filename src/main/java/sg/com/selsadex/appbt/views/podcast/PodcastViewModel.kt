package sg.com.selsadex.appbt.views.podcast

/**
 * The podcast player's view model, as the screens that host the mini player name it.
 */
typealias PodcastViewModel = PodcastVM
