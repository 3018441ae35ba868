/*
 * Handles taps on the full podcast player's buttons. One listener is made per button, and the
 * integer action picks the branch: 0 shares, 1 toggles the queue, 2 opens the article, 3 goes back
 * and any other value goes forward. Each branch reads the holder's current PodcastData when the
 * tap happens. Each branch also casts the analytics context to BluetoothPlaybackHandler, so any
 * other type throws ClassCastException.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import android.view.View

import actions.AnalyticsContext
import actions.BluetoothPlaybackHandler
import app.database.ComposableUi
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickTitle
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.platformdata.models.articles.ArticleInfo
import sg.com.selsadex.platformdata.models.articles.ArticleInfoBundle

class PodcastActionClickListener(
    val holder: PodcastFullPlayerView,
    val listener: AnalyticsContext,
    val action: Int
) :
    View.OnClickListener {

    /**
     * Same as the primary constructor with the first two arguments swapped, so callers can pass
     * either order.
     */
    constructor(listener: AnalyticsContext, holder: PodcastFullPlayerView, action: Int) :
            this(holder, listener, action)

    override fun onClick(v: View?) {
        when (action) {
            // Share
            0 -> {
                val data = holder.data
                val handler = listener as BluetoothPlaybackHandler
                val context = handler.playerFragment.requireContext()
                handler.domainConfig.share(context, data.shareUrl, data.title)
                handler.sendClickAction(ClickAction.SHARE, "")
            }

            // Add to or remove from the queue
            1 -> {
                val data = holder.data
                val callback = QueueIconCallback(holder)
                val handler = listener as BluetoothPlaybackHandler
                // The analytics event is picked from the queued state before queueById runs, so
                // REMOVE is logged for an item that was queued when it was tapped.
                if (data.isQueued)
                    handler.sendClickAction(ClickAction.REMOVE, "")
                else
                    handler.sendClickAction(ClickAction.ADD, "")
                handler.queueManager.queueById(data.podcastId, callback)
            }

            // Open the article
            2 -> {
                val data = holder.data
                val handler = listener as BluetoothPlaybackHandler
                handler.sendClickAction(ClickAction.CLICK, ClickTitle.ARTICLE_CONTENT.value)
                // The player is minimized before the article screen opens, the podcast id serves
                // as the article id, and the bundle lists only that one article.
                handler.minimizePlayer()
                val articleId = data.podcastId
                val context = handler.playerFragment.requireContext()
                ComposableUi.openArticleDetails(
                    context,
                    ArticleInfoBundle(
                        articleId,
                        listOf(ArticleInfo(articleId)),
                        From.PODCAST.value
                    )
                )
            }

            // Previous item
            3 -> {
                val pos = holder.data.position
                val podcastListItems =
                    (listener as BluetoothPlaybackHandler).podcastViewModel.podcastList
                // Position sits one above the list index. With position 3, previous picks index 1
                // and next picks index 3. At position 1 this guard fails and nothing happens.
                if (pos - 2 >= 0)
                    (listener as BluetoothPlaybackHandler).playlistState.setCurrentPodcast(podcastListItems[pos - 2])
            }

            // Next item
            else -> {
                val pos = holder.data.position
                val podcastListItems =
                    (listener as BluetoothPlaybackHandler).podcastViewModel.podcastList
                // Next does nothing when position equals the list size, which is the last item.
                if (pos != podcastListItems.size)
                    (listener as BluetoothPlaybackHandler).playlistState.setCurrentPodcast(podcastListItems[pos])
            }
        }
    }
}
