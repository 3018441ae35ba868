package sg.com.selsadex.appbt.views.podcast

/**
 * A screen that shows or hides its mini player as the podcast player skips or stops.
 */
interface PodcastEventListener {
    fun onPodcastPlayerStateChanged(state: PodcastAction)
}
