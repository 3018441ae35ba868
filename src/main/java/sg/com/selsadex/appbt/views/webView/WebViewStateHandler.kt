package sg.com.selsadex.appbt.views.webView

import android.view.View
import androidx.fragment.app.FragmentManager
import databinding.ArticleDetailsBinding
import events.UiEvent
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastEventListener
import sg.com.selsadex.appbt.views.podcast.PodcastSkipEvent

/**
 * The in-app web page screen's views: the loading view while a page loads, and the mini player,
 * shown while a podcast plays.
 */
class WebViewStateHandler : WebViewEventHandler, PodcastEventListener {

    var binding: ArticleDetailsBinding? = null

    var activity: WebViewActivity? = null

    var fragmentManager: FragmentManager? = null

    override fun handleEvent(event: UiEvent) {
        showLoading(event is WebViewPageStarted)
    }

    override fun onPodcastPlayerStateChanged(state: PodcastAction) {
        binding?.playerContainer?.visibility = if (state == PodcastSkipEvent) View.VISIBLE else View.GONE
    }

    /**
     * The queue's state is what the player shows; a queue event is a player event.
     */
    fun onQueueChanged(queue: Any?) {
        (queue as? PodcastAction)?.let { onPodcastPlayerStateChanged(it) }
    }

    fun showLoading(isLoading: Boolean) {
        binding?.loadingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
