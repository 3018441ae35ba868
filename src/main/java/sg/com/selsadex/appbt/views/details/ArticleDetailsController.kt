/*
 * Acts as the shared base for an article details screen, holding the fragment manager, layout
 * binding, article list and cache that subclasses and views reach through it. Article list changes
 * replace the stored list and then refresh the pager adapter. Podcast player events change the
 * visibility of one tagged player fragment: skip shows it and stop hides it. The content status
 * and button state callbacks do nothing.
 */
package sg.com.selsadex.appbt.views.details

import androidx.fragment.app.FragmentManager
import detailbinding.CoordinatorLayoutBinding
import kotlin.NoWhenBranchMatchedException
import playback.LoadingStatus
import sg.com.selsadex.platformdata.models.articles.ArticleInfo
import sg.com.selsadex.appbt.views.bnavigation.home.HomeEventListener
import sg.com.selsadex.appbt.views.details.fragments.listeners.DetailsListener
import sg.com.selsadex.appbt.views.podcast.PodcastEventListener
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastSkipEvent
import sg.com.selsadex.appbt.views.podcast.PodcastStopEvent

abstract class ArticleDetailsController : HomeEventListener, ArticleDetailsView, DetailsListener, PodcastEventListener, ArticleContentListener {
    /**
     * Both nullable handles are only reached through safe calls here, so until they are set the
     * article and podcast handlers do nothing.
     */
    var fragmentManager: FragmentManager? = null
    var binding: CoordinatorLayoutBinding? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ArticlePageChangeListener
    val eventBuffer = io.reactivex.internal.functions.ValueHolder(12)

    var items: List<Any> = listOf()

    /**
     * The articles the screen pages through; the activity sets them from its intent.
     */
    var articles: List<ArticleInfo> = emptyList()

    var pageChangeListener: ArticlePageChangeListener? = null

    /**
     * Scrolls the article in front back to its top.
     */
    var contentScrollable: (() -> Unit)? = null

    val cacheHolder = ArticleCacheHolder()

    /**
     * The page list follows the articles: the pager's pages are rebuilt from them.
     */
    override fun onArticlesChanged(articles: List<ArticleInfo>) {
        this.articles = articles
        // The list is replaced first so the refresh follows it; with no binding, pager or adapter
        // the refresh is skipped.
        binding?.viewPager?.adapter?.notifyDataSetChanged()
    }
    override fun showContent(status: LoadingStatus) = Unit
    override fun setButtonStates(states: ButtonViewStates?) = Unit

    override fun onPodcastPlayerStateChanged(state: PodcastAction) {
        // Any action other than skip or stop throws NoWhenBranchMatchedException; either branch
        // does nothing when no manager is set or no fragment has the tag.
        when (state) {
            is PodcastSkipEvent -> {
                fragmentManager?.let { manager ->
                    manager.findFragmentByTag("ARTICLE_DETAIL_PODCAST_PLAYER_FRAGMENT")?.let {
                        val transaction = manager.beginTransaction()
                        transaction.show(it)
                        transaction.commit()
                    }
                }
            }
            is PodcastStopEvent -> {
                // Stop acts on the same tagged fragment as skip, hiding it instead of showing it.
                fragmentManager?.let { manager ->
                    manager.findFragmentByTag("ARTICLE_DETAIL_PODCAST_PLAYER_FRAGMENT")?.let {
                        val transaction = manager.beginTransaction()
                        transaction.hide(it)
                        transaction.commit()
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
