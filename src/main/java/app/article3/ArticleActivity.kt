/*
 * Base screen for reading an issue: it holds the current issue and the page and section fragments,
 * and it sends an article selection either to the pager or to a newly started article page
 * activity. It also hosts fullscreen media inside the fullscreen_container layout. The lifecycle
 * callbacks report to analytics and app-state tracking, register the read-aloud player as a
 * lifecycle observer and reset the shared fullscreen media controller on destroy. issue must be
 * set before onResume and onPause run, because refreshArticle and onPause dereference it with !!.
 * toolbarController must be set whenever the page fragment is present and in layout.
 */
package app.article3

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.article.Article
import app.article.Issue2
import app.callback.EventNotifier
import app.event.ArticleMetadata
import app.event.SectionEvent
import com.valtalia.bookmark.repo.BookmarkRepository
import com.valtalia.enews.activities.archive.BookmarkHelper
import com.valtalia.enews.model.Bookmark
import device.DeviceInfoFactory
import com.valtalia.enews.activities.narticleview.NewArticlePageActivity_
import com.valtalia.enews.activities.narticleview.NewArticleViewActivity_
import com.valtalia.enews.activities.narticleview.mediafullscreen.FullScreenViewContainer
import com.valtalia.enews.activities.narticleview.mediafullscreen.MediaFullScreenController
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import com.valtalia.enews.manager.CCIArticleManager
import com.valtalia.enews.readoutloud.ReadoutLoudPlayer
import com.valtalia.enews.util.AnalyticsService
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.valtalia.enews.R

abstract class ArticleActivity : AppCompatActivity(), OnArticleSelectedListener, FullScreenViewContainer, TraceFieldInterface {
    /**
     * The page fragment that holds the article pager; when it is null, onArticleSelected starts a
     * new activity and updateFavourite does nothing.
     */
    @JvmField var pagerFragment: NewArticlePageFragment? = null
    /**
     * Section list fragment; onArticleSelected dereferences it with !! whenever the pager branch
     * runs.
     */
    @JvmField var toolbarController: ArticleSectionFragment? = null
    /**
     * Sent as the "issueId" extra to the article page activity; when it is null, refreshArticle's
     * error log names IssueId as the missing value.
     */
    @JvmField
    var issueId: String? = null
    /**
     * Used as the intent action for Up navigation and forwarded as an extra to the article page
     * activity.
     */
    @JvmField
    var parentActivity: String? = null
    /**
     * The issue being read; its currentArticle is the shared cursor that onArticleSelected writes
     * and that onPause, refreshArticle and updateFavourite read.
     */
    @JvmField
    var issue: Issue2? = null
    // The names the generated screens give the article page and the section list fragments.
    val currentArticleFragment: NewArticlePageFragment? get() = pagerFragment
    val currentMainFragment: ArticleSectionFragment? get() = toolbarController
    /**
     * Accepts the trace and discards it; nothing is stored.
     */
    override fun _nr_setTrace(trace: Trace?) {}

    /** Set once the issue overview was opened from this screen. */
    var overviewShown = false

    /** The view with the given id, for the generated screens' view binding. */
    fun getViewAt(id: Int): View? = findViewById(id)

    /** The favourite button (IssueOverviewClickListener kind 1): the current article gets, or loses, its bookmark. */
    fun updateFavourite(favourite: Boolean) {
        val fragment = pagerFragment ?: return
        // Creates the fragment's repository on first use and stores it back on the fragment, so
        // later calls reuse the same one.
        val repo = fragment.bookmarkRepo ?: BookmarkRepository(this).also { fragment.bookmarkRepo = it }
        // The bookmark is built only to obtain its refId for the lookup below.
        val bookmark = BookmarkHelper.createBookmark(fragment.pager!!.rootView, issue!!, issue!!.currentArticle.id, Bookmark.Type.ARTICLE)
        // Toggles only when the stored state differs from the requested one, so passing the
        // current state does nothing; for example, favourite true with no stored bookmark toggles
        // once.
        if (BookmarkHelper.hasBookmark(repo, bookmark.refId!!) != favourite) fragment.toggleBookmark()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Starts a trace named for the view activity; the enterMethod and exitMethod calls below
        // bracket onCreate inside it.
        TraceMachine.startTracing("NewArticleViewActivity")
        // Calls enterMethod once and ignores NoSuchFieldError.
        try {
            TraceMachine.enterMethod(null, "NewArticleViewActivity#onCreate", null)
        } catch (e: NoSuchFieldError) {
        }
        super.onCreate(savedInstanceState)
        // Registers the read-aloud player so that it receives this activity's lifecycle events.
        this.lifecycle.addObserver(ReadoutLoudPlayer)
        TraceMachine.exitMethod()
    }

    override fun onResume() {
        super.onResume()
        // Re-resolves a placeholder current article every time the screen returns to the
        // foreground.
        this.refreshArticle()
    }

    public override fun onPause() {
        val issue = this.issue!!
        // Only non-digital issues save the id of the last read article.
        if (!issue.isDigital) {
            CCIArticleManager.saveLastReadArticle(issue.currentArticle.id)
        }
        super.onPause()
    }

    override fun onArticleSelected(article: Article, positioning: Boolean) {
        // Stores the selection first, so both branches and any later refreshArticle see the new
        // article.
        this.issue!!.currentArticle = article

        // position of the selected article in the fragment's pager
        fun getCurrentPositionAndSetArticle(fragment: NewArticlePageFragment): Int {
            // Looks up the article by id in the fragment's model and returns its index in
            // articleList; indexOf returns -1 if the found item is not in that list.
            val articles = fragment.articles!!.articleModel
            val pagerItem = articles.findArticle(article.id)
            return articles.articleList.indexOf(pagerItem)
        }
        // if current Top fragment is in active state
        if (currentArticleFragment != null && currentArticleFragment!!.isInLayout) {
            // Restores the section list's page before the pager moves, passing positioning
            // through.
            currentMainFragment!!.restoreCurrentPage(positioning)
            val tmpfrag = currentArticleFragment!!
            val pager = tmpfrag.pager!!
            // find the selected article's position in the pager
            val currentPosition = getCurrentPositionAndSetArticle(tmpfrag)
            // change the preager view to current article position
            pager.currentItem = currentPosition
        } else {
            /**
             * If Top/Pager Fragment is not active dont restore the current page,
             * open the article page activity instead
             */
            val intent = Intent(this, NewArticlePageActivity_::class.java)
            // Only the issue id and the parent action are passed as extras.
            intent.putExtra("issueId", this.issueId)
            intent.putExtra("parentActivity", this.parentActivity)
            // A negative request code means no result is delivered back to this activity.
            ActivityCompat.startActivityForResult(this, intent, -1, null)
        }
    }

    override fun onBackPressed() {
        // Back first leaves media fullscreen. Only when no media is fullscreen does it stop the
        // read-aloud player, if it was ever started, and close the screen.
        if (MediaFullScreenController.INSTANCE.isMediaFullScreenNow()) {
            MediaFullScreenController.INSTANCE.notifyArticleOfFullScreenMedia()
        } else {
            if (ReadoutLoudPlayer.state != ReadoutLoudPlayer.State.NOT_INITIATED) {
                ReadoutLoudPlayer.destroy()
            }
            super.onBackPressed()
        }
    }

    public override fun onNewIntent(intent: Intent) {
        AnalyticsService.onActivityNewIntent()
        super.onNewIntent(intent)
    }

    override fun onStart() {
        // The app-state monitor is notified before the framework callback and analytics after it;
        // onStop keeps the same order.
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        AnalyticsService.onActivityStarted()
    }

    override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
        AnalyticsService.onActivityStopped()
    }

    override fun onDestroy() {
        AnalyticsService.onActivityDestroyed()
        // Resets the shared fullscreen media controller as this activity goes away.
        MediaFullScreenController.INSTANCE.reset()
        super.onDestroy()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation uses parentActivity as the intent action within this package; CLEAR_TOP
        // with SINGLE_TOP returns to an existing instance instead of stacking a new one. Other
        // items go on to the page fragment's handler.
        if (item.itemId == android.R.id.home) {
            val intent = Intent()
            intent.action = parentActivity
            intent.setPackage(this.applicationContext.packageName)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            this.startActivity(intent)
        }
        // Returns true for home, so the superclass never sees that item.
        return item.itemId == android.R.id.home || super.onOptionsItemSelected(item)
    }

    override fun addToFullScreen(view: View) {
        // The layout must contain fullscreen_container, or the !! throws.
        val fullscreen_container = this.findViewById<FrameLayout>(R.id.fullscreen_container)!!
        // Clears the view's current parent, siblings included, because a view must be detached
        // from its parent before addView can take it.
        val parent = view.parent as ViewGroup?
        parent?.removeAllViews()
        val layoutTransition = LayoutTransition()
        // The layout transition animates the view and the close button as they are added.
        fullscreen_container.setLayoutTransition(layoutTransition)
        fullscreen_container.addView(view)
        // The close button is 100 by 100 pixels in the top right corner, and it is added after the
        // view so it draws above it.
        val layoutParams = FrameLayout.LayoutParams(100, 100)
        layoutParams.gravity = Gravity.RIGHT or Gravity.TOP
        val closeBtn = ImageButton(this)
        closeBtn.setBackground(this.getDrawable(android.R.drawable.ic_menu_close_clear_cancel))
        closeBtn.setLayoutParams(layoutParams)
        // The tag lets removeFromFullScreen find the button again.
        closeBtn.setTag("closeButton")
        closeBtn.setOnClickListener(ViewClickListener(fullscreen_container, 1))
        fullscreen_container.addView(closeBtn)
    }

    override fun removeFromFullScreen(view: View?) {
        val fullscreenContainer = this.findViewById<FrameLayout>(R.id.fullscreen_container)!!
        // Finds the overlay and the close button by tag; either may be absent, and each is removed
        // only if it is found.
        val darkOverlay: View? = fullscreenContainer.findViewWithTag("darkOverLay")
        val closeBtn: View? = fullscreenContainer.findViewWithTag("closeButton")
        if (closeBtn != null) {
            fullscreenContainer.removeView(closeBtn)
        }
        if (darkOverlay != null) {
            fullscreenContainer.removeView(darkOverlay)
        }
        fullscreenContainer.removeView(view)
    }

    override fun clearFullScreenViews() {
        // Gives the controller this activity and the page fragment's helper as its containers;
        // pagerFragment must not be null here.
        MediaFullScreenController.INSTANCE.setContainers(this, currentArticleFragment!!.helper)
    }

    fun setBarsHidden(isHidden: Boolean) {
        // All three bars must exist in the layout, and they are always shown or hidden together.
        val toolbar = this.findViewById<View>(R.id.toolbar)!!
        val navBar = this.findViewById<View>(R.id.nav_bar_layout)!!
        val shadowBar = this.findViewById<View>(R.id.shadow_bar_layout)!!
        toolbar.visibility = if (isHidden) View.GONE else View.VISIBLE
        navBar.visibility = if (isHidden) View.GONE else View.VISIBLE
        shadowBar.visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    fun refreshArticle() {
        var currentArticle: Article? = null
        try {
            currentArticle = this.issue!!.currentArticle
            // A placeholder is replaced by the issue article whose list index is its pageIndex;
            // for example, a placeholder with pageIndex 3 becomes articles[3].
            if (currentArticle.isPlaceholder) {
                val index = currentArticle.pageIndex
                val nextArticle = this.issue!!.articles[index]
                this.issue!!.currentArticle = nextArticle
            }
        } catch (e: NullPointerException) {
            // Names the first missing piece for the log, checking issueId, then issue, then
            // currentArticle, and falls back to "Issue".
            val modelDescription = if (this.issueId == null) "IssueId" else if (this.issue == null) "Issue" else if (currentArticle == null) "currentArticle" else "Issue"
            val issueDescription = if (this.issue != null) "${this.issue!!.publicationName} Date : ${this.issue!!.issueDate}" else ""
            Log.e("h2.B", "$modelDescription is null $issueDescription", e)
            AnalyticsService.reportMissingData()
            // Rethrows after the log and the analytics report, so the failure still propagates to
            // the caller.
            throw e
        }
    }

    companion object {
        /**
         * Builds a section event for the article-view context from the issue's fields and the
         * device metadata, then dispatches it. The event name is the issue name, and the -1.0f
         * value and the empty metadata map are fixed.
         */
        @JvmStatic
        fun trackArticleEvent(activity: NewArticleViewActivity_, issue: Issue2, action: CCIEventActionEnum) {
            val eventContext = CCIEventContextEnum.CCIEventContextEmbedKitArticleView
            val eventName = issue.issueName
            val eventMetaData = emptyMap<String, Any?>()
            val genericEventMetaData = DeviceInfoFactory.getEventMetadata(activity.baseContext)
            val articleMetaData = ArticleMetadata(
                issue.publicationName,
                issue.issueName,
                issue.zone,
                issue.edition,
                issue.issueDate,
                issue.issueCache.key,
                issue.issueDirectory,
                issue.issueId
            )
            val articleEvent = SectionEvent(
                eventContext,
                action,
                eventName,
                -1.0f,
                eventMetaData,
                genericEventMetaData,
                articleMetaData
            )
            EventNotifier.dispatchEvent(articleEvent)
        }
    }
}
