package sg.com.selsadex.appbt.views.details.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import app.dispatch.ObserverDispatcher
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.home.ArticleRequest
import sg.com.selsadex.appbt.views.bnavigation.home.ErrorEvent
import sg.com.selsadex.appbt.views.bookmarks.BookmarkActionResult
import sg.com.selsadex.appbt.views.category.CategoryActivity
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import sg.com.selsadex.appbt.views.details.listeners.KeywordClickListener
import sg.com.selsadex.appbt.views.details.usecases.ArticleBookmarkState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import screen.VisibleScreenViewModel
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseTracker
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.details.fragments.listeners.DetailsFragmentListener
import sg.com.selsadex.platformdata.models.articles.ArticleInfo

/**
 * One page of the article screen: the article named by its "KEY_ARTICLE_INFO" argument, loaded
 * and shown by its article view ([presenter]) with the paywall that the reader's access calls for.
 */
class ArticleDetailsFragment : BaseFragment() {

    @Suppress("UNCHECKED_CAST")
    val viewModel: ArticleDetailsFragmentViewModel by viewModel { ArticleParametersProvider(this, 1).invoke() as ParametersHolder }

    /**
     * The same view model: the article's analytics are read from it.
     */
    val detailsViewModel: ArticleDetailsFragmentViewModel get() = viewModel

    val activityViewModel: VisibleScreenViewModel by activityViewModel()

    val presenter: DetailsViewContract by inject { ArticleParametersProvider(this, 2).invoke() as ParametersHolder }

    private val navigator: NavigationCallbacks by inject()

    private val subscribeListener: DetailsFragmentListener by inject()

    val loginClickListener by lazy { ArticleLoginLauncher(navigator) }

    val subscribeClickListener = View.OnClickListener { subscribeListener.onAttach(this) }

    val articleInfo: ArticleInfo?
        get() = arguments?.getParcelable("KEY_ARTICLE_INFO")

    fun getArticleView(): View? = view

    private val purchaseTracker: InAppPurchaseTracker by inject()

    /**
     * The subscribe link or button of the paywall was tapped; the click is told where the article
     * was opened from.
     */
    fun trackSubscribeClick() {
        purchaseTracker.trackSubscribeClick(From.values().firstOrNull { it.value == articleInfo?.from } ?: From.LISTING)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        presenter.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val articleView = presenter as? ArticleDetailsFragmentView
        val useCases = (activity as? ArticleDetailsActivity)?.viewModel?.useCases
        val articleId = articleInfo?.id
        if (useCases != null && articleId != null) {
            // The page's bookmark icon follows this article's saved state.
            useCases.observeBookmarks(viewLifecycleOwner, ObserverDispatcher(Observer<Any> { state ->
                if (state is ArticleBookmarkState && state.articleId == articleId) {
                    presenter.onEvent(state.error?.let { ErrorEvent(it) } ?: ArticleRequest(articleId, state.saved))
                }
            }))
            view.findViewById<View>(R.id.stbt_bookmark_icon)?.setOnClickListener {
                if (useCases.setBookmark(articleId, !useCases.isBookmarked(articleId)) == BookmarkActionResult.FAILED) {
                    Toast.makeText(it.context, R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show()
                }
            }
            view.findViewById<View>(R.id.share_button)?.setOnClickListener { useCases.shareArticle(activity, articleId) }
        }
        // The paywall's subscribe button, whose listener its subscribe link (ArticleDetailsEventType.SUBSCRIBE) calls too.
        view.findViewById<View>(R.id.adButton)?.setOnClickListener(subscribeClickListener)
        // A keyword (tag) of the article opens its feed on the category screen.
        articleView?.adListener = KeywordClickListener { keyword ->
            startActivity(Intent(requireContext(), CategoryActivity::class.java).putExtra("KEY_KEYWORD", keyword))
        }
        articleView?.paywallEvents?.observe(viewLifecycleOwner, ArticleDetailsObserver(this, 1))
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            val activity = activity ?: return@observe
            when (state) {
                is ArticleDetailEvent -> {
                    if (useCases != null && articleId != null) {
                        useCases.updateArticle(articleId, state.articleDetail)
                        useCases.refreshBookmarks(viewLifecycleOwner)
                    }
                    val detail = state.articleDetail
                    // A paid (or registration-walled) story that the server sent in part shows its preview
                    // under the paywall (ArticleDetailSharingEvent), unless the reader's access covers it.
                    val paywalled = (detail.isPaid || detail.showRegWall) && !detail.isFullContent && useCases?.hasAccess() != true
                    articleView?.handleContentState(if (paywalled) ArticleDetailSharingEvent(activity, detail) else ArticleDetailActivityEvent(activity, detail))
                }
                // A link that the article API does not know: the page of the link's own address (the id is its Base64).
                is EncodedUrlEvent -> articleView?.handleContentState(ArticleDetailLinkEvent(activity, articleInfo?.url?.ifEmpty { null } ?: state.encodedUrl, null))
                else -> Unit
            }
        }
        viewModel.loadArticle()
    }

    override fun onResume() {
        super.onResume()
        (presenter as? AbstractArticleDetailsView)?.isResumed = true
    }

    override fun onPause() {
        (presenter as? AbstractArticleDetailsView)?.isResumed = false
        super.onPause()
    }
}
