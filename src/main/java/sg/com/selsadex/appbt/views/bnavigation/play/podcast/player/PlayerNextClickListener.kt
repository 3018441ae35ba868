package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import actions.AnalyticsContext
import actions.BluetoothPlaybackHandler
import android.view.View

/**
 * The mini player's next button on a text-to-speech item: plays the item after it in the view
 * model's playlist (the item's position counts from 1, so the next one sits at that index).
 */
class PlayerNextClickListener(
    private val view: MiniPodcastPlayerView,
    private val listener: AnalyticsContext
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val handler = listener as BluetoothPlaybackHandler
        val next = handler.podcastViewModel.podcastList.getOrNull(view.data.position) ?: return
        handler.playlistState.setCurrentPodcast(next)
    }
}
