/*
 * Hosts the reader's article views for one Issue2. Selecting an article sets the issue's current
 * article, then either updates child ArticleSectionFragment and NewArticlePageFragment instances,
 * found by class-name tags, or starts NewArticlePageActivity_ with the navigation arguments when
 * the layout lacks a content container. The fragment also provides the fullScreenContainer frame
 * that MediaFullScreenController uses for full-screen media. The issue must be assigned before
 * onResume, onPause or article selection, all of which dereference it with non-null assertions.
 */
package com.valtalia.enews.reader

import app.event.AnalyticsEvent
import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.article3.ArticleSectionFragment
import app.article3.NewArticlePageFragment
import app.article3.OnArticleSelectedListener
import com.valtalia.enews.R
import com.valtalia.enews.activities.narticleview.NewArticlePageActivity_
import com.valtalia.enews.activities.narticleview.mediafullscreen.FullScreenViewContainer
import com.valtalia.enews.activities.narticleview.mediafullscreen.MediaFullScreenController
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import com.valtalia.enews.manager.CCIArticleManager
import com.valtalia.enews.readoutloud.ReadoutLoudPlayer
import com.valtalia.enews.util.AnalyticsService
import app.article.Article
import app.article.Issue2
import app.callback.EventNotifier
import device.DeviceInfoFactory

open class ArticlesFragment : Fragment(), OnArticleSelectedListener, FullScreenViewContainer {
    val logTag: String = ArticlesFragment::class.java.simpleName

    /**
     * Stays null until assigned from outside this fragment.
     */
    open var issue: Issue2? = null

    private val navigationArgs: ArticlesFragmentArgs by navArgs()

    val args: ArticlesFragmentArgs get() = navigationArgs

    /**
     * Detaching first is required because Android throws when a view that already has a parent is
     * added. A new LayoutTransition animates the addition, and nothing happens if there is no view
     * or no container.
     */
    override fun addToFullScreen(view: View) {
        val container = getView()?.findViewById<View>(R.id.fullScreenContainer) as? FrameLayout
        (view.parent as? ViewGroup)?.removeView(view)
        container?.layoutTransition = LayoutTransition()
        container?.addView(view)
    }

    /**
     * Re-registers this fragment and the page fragment's helper with MediaFullScreenController;
     * nothing happens when no NewArticlePageFragment is tagged.
     */
    override fun clearFullScreenViews() {
        (childFragmentManager.findFragmentByTag(NewArticlePageFragment::class.java.simpleName) as? NewArticlePageFragment)?.let { pageFragment ->
            MediaFullScreenController.INSTANCE.setContainers(this, pageFragment.helper)
        }
    }

    override fun onArticleSelected(article: Article, restorePage: Boolean) {
        issue!!.setCurrentArticle(article)

        // A missing content_layout_container selects the activity path, while its presence means
        // the child fragments show the article in place.
        val container = view?.findViewById<View>(R.id.content_layout_container) as FrameLayout?

        if (container == null) {

            val hostActivity = requireActivity()
            val intent = Intent(hostActivity, NewArticlePageActivity_::class.java)
            intent.putExtra("issueId", args.issueId)
            intent.putExtra("parentActivity", args.parentActivity)
            // A negative request code means no result is delivered back to the host activity.
            ActivityCompat.startActivityForResult(hostActivity, intent, -1, null)

        } else {
            val activityList = childFragmentManager
            (activityList.findFragmentByTag(ArticleSectionFragment::class.java.simpleName) as? ArticleSectionFragment)?.let { fragment ->
                fragment.restoreCurrentPage(restorePage)
            }
            (childFragmentManager.findFragmentByTag(NewArticlePageFragment::class.java.simpleName) as? NewArticlePageFragment)?.let { fragment ->
                fragment.pager!!.setCurrentItem(fragment.articles!!.articleModel.items.indexOf(fragment.articles!!.articleModel.findById(article.id)))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false

        // ReadoutLoudPlayer observes this fragment's lifecycle from creation on.
        lifecycle.addObserver(ReadoutLoudPlayer)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        MediaFullScreenController.INSTANCE.reset()
        super.onDestroy()
    }

    override fun onPause() {
        // Read logs are broadcast only for non-digital issues, and a null issue throws here.
        if (!issue!!.isDigital) {
            CCIArticleManager.broadcastReadLogs(issue!!.currentArticle.id)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Validation runs before the event, which reads the current article's layer name and falls
        // back to Reader navigation when any step of that chain is null.
        validateCurrentIssue()

        val source = DeviceInfoFactory.from(requireActivity())
        EventNotifier.dispatchEvent(AnalyticsEvent(CCIEventContextEnum.CCIEventContextEmbedKitReaderView,
                CCIEventActionEnum.CCIEventActionEmbedKitShowArticleList, issue?.currentArticle?.layer?.layerName
                ?: "Reader navigation", 0.0f, emptyMap<Any?, Any?>(), source))
    }

    override fun removeFromFullScreen(view: View) {
        val container = getView()?.findViewById<View>(R.id.fullScreenContainer) as? FrameLayout
        // The controller's dark overlay is removed together with the view, and both are skipped
        // when there is no container.
        container?.findViewWithTag<View>(MediaFullScreenController.INSTANCE.FULL_SCREEN_DARK_OVERLAY_TAG)?.let {
            container.removeView(it)
        }
        container?.removeView(view)
    }

    /**
     * Replaces a placeholder current article with the one at its pageIndex in issue.articles. Only
     * NullPointerException is caught; it is logged with the name of the null property, reported,
     * and rethrown, so onResume still fails.
     */
    fun validateCurrentIssue() {
        var article: Article? = null
        try {
            article = issue!!.currentArticle
            // A placeholder is replaced by the article stored at its page index
            if (article.isPlaceholder) {
                issue!!.setCurrentArticle(issue!!.articles[article.pageIndex])
            }
        } catch (throwable: NullPointerException) {
            // Checks run in order, so a null issueId is named even when the issue is null as well.
            // Example: issueId 42 with a null issue gives prop Issue and details 42, and the else
            // case covers a null met elsewhere while all three are present.
            val prop: String = when {
                args.issueId == null -> "IssueId"
                issue == null -> "Issue"
                article == null -> "currentArticle"
                else -> "Issue"
            }
            val details = if (issue == null) {
                args.issueId ?: ""
            } else {
                issue!!.publicationName + " Date : " + issue!!.issueDate
            }
            Log.e(logTag, prop + " is null " + details, throwable)
            AnalyticsService.reportError()
            throw throwable
        }
    }
}
