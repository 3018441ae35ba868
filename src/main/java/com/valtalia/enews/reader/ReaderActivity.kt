/*
 * Runs the reader screen for one issue. onCreate reads the issue id, parent activity and view mode
 * from the intent extras and looks the issue up in IssueManager; if the issue is missing it shows
 * a toast and finishes, otherwise it builds the toolbar, thumbnail bar, navigation graph and
 * bottom navigation. The thumbnail bar reports page clicks to onPageClicked, which sets the
 * current page, moves the shared navigation state, updates the page fragment's counter and
 * bookmark icon, and dispatches an analytics event. Toolbar items and bottom-navigation items
 * navigate with the same options and both call trackNavigation. Full screen is the isFullScreen
 * flag, switched by the full-screen button and by back press, and it hides or restores the action
 * bar, footer and bottom navigation.
 */
package com.valtalia.enews.reader

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import app.event.AnalyticsEvent
import app.event.ArticleMetadata
import app.event.SectionHeaderEvent
import sg.com.selsadex.appbt.base.BaseActivity
import model.BookmarkData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valtalia.bookmark.view.BookmarkSelectionMarker
import com.valtalia.enews.R
import com.valtalia.enews.activities.archive.ArchiveScope
import com.valtalia.enews.activities.archive.BookmarkHelper
import com.valtalia.enews.activities.narticleview.NewArticlePageActivity_
import com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel.SlidingUpPanelLayout
import com.valtalia.enews.api.CCIIssueViewManager
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import com.valtalia.enews.exception.ContentNotFoundException
import com.valtalia.enews.external.ExternalLibServiceHandler
import com.valtalia.enews.settings.CCISettingsManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.uber.rxdogtag.ReaderUtils
import device.DeviceInfoFactory
import app.pageview.strip.ThumbnailStripView
import app.db.CropPickerLauncher
import extension.ReaderExtension
import handlers.PageClickHandler
import app.article.Issue2
import app.logging.MessageFormatter
import app.pageview.IssueNavigationState
import app.pageview.PageViewState
import panel.ReaderPanelSlideListener
import thumbnail.ThumbnailScrollView
import app.issue.IssueManager
import receiver.ReceiverHolder
import sg.com.selsadex.appbt.views.feed.FeedNavigator
import app.callback.EventNotifier

import java.lang.ref.WeakReference

/**
 * Implements the reader, toggle, page-click and bookmark-selection interfaces so fragments and
 * thumbnail views can call back into the activity. Most state is lateinit and is set only after
 * onCreate finds the issue, so a member that reads issue or mSlidingNavigationView throws if it
 * runs after onCreate stopped early.
 */
open class ReaderActivity : BaseActivity(), ReaderMarker, Toggleable, PageClickHandler,
    BookmarkSelectionMarker
{

    init {
        // Runs at construction and throws IllegalStateException if BaseActivity's reflected simple
        // name is null.
        checkNotNull(BaseActivity::class.simpleName)
    }

    // Used as the Log tag when opening a bookmarked article fails.
    val tag: String = ReaderActivity::class.simpleName!!
    // Set from the intent extras only when the key is present. onCreate later reads issueId and
    // parentActivity directly, while readerViewMode is checked with isInitialized first.
    lateinit var issueId: String
    lateinit var parentActivity: String
    lateinit var readerViewMode: String
    // Assigned only on the digital-issue path of onCreate. closeOverlays checks isInitialized
    // before using it; slidingPanel does not.
    lateinit var mSlidingNavigationView: SlidingUpPanelLayout
    // Only showPageViewInFullScreen and showPageViewInNormal change this flag. onBackPressed, the
    // full-screen button and fullScreenEnabled read it.
    var isFullScreen = false

    lateinit var issue: Issue2
    // Created in onCreate after the thumbnail panel is known and set to null in onDestroy, so
    // callers must allow for null.
    var pageViewState: PageViewState? = null

    // Holds a ThumbnailStripView for digital issues and a ThumbnailScrollView otherwise. It is
    // cleared in onDestroy and exposed under three getter names at the end of the class.
    var thumbnailBar: HorizontalScrollView? = null
    lateinit var navView: BottomNavigationView

    // Holds the activity through a weak reference. onCreate registers it for the close-reader
    // local broadcast, and onDestroy unregisters it and clears the reference.
    val receiver = ReceiverHolder(WeakReference(this))

    // If ReaderUtils.isShownAlone reports the spread as a single page, only that page's resources
    // are checked; otherwise the page at spreadIdx + 1 must also have every resource file on disk.
    // A page with no resources counts as downloaded, since all() on an empty set is true.
    fun arePagesDownloaded(spreadIndex: Int): Boolean {
        // The spread position becomes an index into issue.pages through
        // ReaderUtils.firstPageOfPosition. Every lookup below uses that index, not spreadIndex.
        val spreadIdx = ReaderUtils.firstPageOfPosition(issue, spreadIndex)
        val currentSpreadPage = issue.pages[spreadIdx]
        val isCurrentSpread = ReaderUtils.isShownAlone(issue, currentSpreadPage)

        if (isCurrentSpread) {
            return currentSpreadPage.resources.keys.all { resourceUrl ->
                issue.getObjectFile(resourceUrl).exists()
            }
        }
        // This point is reached only for spreads that are not shown alone, so the spread's second
        // page is expected at spreadIdx + 1.
        val nextSpreadPage = issue.pages[spreadIdx + 1]
        // The first page is checked before the second, so one missing file on it returns false
        // without scanning the next page.
        if (!currentSpreadPage.resources.keys.all { resourceUrl ->
                issue.getObjectFile(resourceUrl).exists()
            }) {
            return false
        }
        return nextSpreadPage.resources.keys.all { resourceUrl ->
            issue.getObjectFile(resourceUrl).exists()
        }
    }

    // A bookmark of type 0 points at a page and opens in the page view. Any other type, including
    // null, is treated as an article reference. Both paths open through FeedNavigator with the
    // package's bookmark view action.
    fun openBookmarkContent(bookmark: BookmarkData, issue: Issue2) {
        val pageNumber = bookmark.type
        // refId is force-unwrapped before either branch runs, so a bookmark without a reference
        // throws NullPointerException here.
        val entryName = bookmark.refId!!

        if (pageNumber != null && pageNumber == 0) {
            // Only the article branch is guarded. In this branch a page name that findPage cannot
            // resolve throws NullPointerException, and the catch below does not handle it.
            issue.setCurrentPage(issue.findPage(entryName)!!)
            FeedNavigator(1).openIssuePages(issue, this, "$packageName.activities.bookmarkViewActivity.action.VIEW")
        } else {
            // If selectArticle or openArticle throws ContentNotFoundException, the user sees a
            // short error toast and the error is logged, instead of the article opening.
            try {
                issue.selectArticle(entryName)
                FeedNavigator(1).openArticle(entryName, issue, this, "$packageName.activities.bookmarkViewActivity.action.VIEW")
            } catch (e: ContentNotFoundException) {
                Toast.makeText(this, R.string.message_something_went_wrong, Toast.LENGTH_SHORT).show()
                Log.e(tag, "openBookmarkContent: ${e.message}", e)
            }
        }
    }

    fun trackNavigation(itemId: Int) {
        // The page, overview and bookmarks items have their own analytics actions. The articles
        // item and any other id fall through to the generic bottom-menu click action.
        val action = when (itemId) {
            R.id.navigation_page -> CCIEventActionEnum.CCIEventActionEmbedKitShowAllPages
            R.id.navigation_overview -> CCIEventActionEnum.CCIEventActionEmbedKitShowOverview
            R.id.navigation_bookmarks -> CCIEventActionEnum.CCIEventActionEmbedKitShowBookmarkList
            else -> CCIEventActionEnum.CCIEventActionEmbedKitBottomMenuClick
        }
        val context = CCIEventContextEnum.CCIEventContextEmbedKitReaderView
        val deviceInfo = DeviceInfoFactory.create(this)
        // Sends the item id as the event's float value, next to a fixed label and a fresh
        // device-info snapshot.
        EventNotifier.dispatchEvent(AnalyticsEvent(context, action, "Reader navigation", itemId.toFloat(), emptyMap<String, Any>(), deviceInfo))
    }

    fun openArticlePage() {
        val intent = Intent(this, NewArticlePageActivity_::class.java)
        // With SINGLE_TOP and CLEAR_TOP, an article page activity already on the back stack is
        // reused and the activities above it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("issueId", issue.id)
        intent.putExtra("parentActivity", parentActivity)
        // A negative request code means no result comes back to this activity, as with a plain
        // startActivity.
        ActivityCompat.startActivityForResult(this, intent, -1, null)
    }

    // Handles a page click from the thumbnail bar. The steps run in this order: set the current
    // page, move the navigation state, update the page count and bookmark icon, then dispatch the
    // page-click event built from the new current page.
    final override fun onPageClicked(pageNumber: Int) {
        // The reader's screens are reached as the first child fragment of the first top-level
        // fragment. The same lookup is repeated further down for the page count and the bookmark
        // icon.
        val issueFragment = supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.get(0)
        val page = (issueFragment as? ReaderScreenCallbacks)?.pageView?.getSpan(pageNumber)?.getPage(0)
        // The page is set only when it is not already among the current pages, so clicking a page
        // of the visible spread leaves the current page as it is.
        if (page != null && !issue.currentPages.contains(page)) {
            issue.setCurrentPage(page)
        }

        // The cast throws ClassCastException if IssueManager's state is another type. The state
        // moves to the current page held by its own issue, which the line above may just have
        // changed.
        val navigationState = IssueManager.getInstance().state as IssueNavigationState
        navigationState.navigateTo(navigationState.issue!!.pageState.currentPage)

        // showPage gets the clicked number unchanged for digital issues, single-page layout or
        // portrait. Only a print issue shown in landscape two-page layout has its number passed
        // through ReaderUtils.positionOfPage first.
        var pageNum = pageNumber
        // Example: a print issue in landscape with two-page layout gets its clicked number turned
        // into a spread position by ReaderUtils.positionOfPage. Any other case sends the raw
        // number to setPageCount.
        if (!issue.isDigital && !CCISettingsManager.config.singlePageLayout
            && resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
        ) {
            pageNum = ReaderUtils.positionOfPage(issue, pageNum)
        }

        val firstFragment = supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.get(0)
        (firstFragment as? ReaderScreenCallbacks)?.setPageCount(pageNum)

        val settings = CCISettingsManager.config
        // When page bookmarks are on and the visible screen is PagesFragment, the bookmark icon
        // shows whether the current page id is bookmarked: the filled drawable if it is, the plain
        // one if not.
        if (settings.pageBookmarkEnabled) {
            val currentFragment = supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.get(0)
            val fragment = currentFragment as? PagesFragment
            if (fragment != null) {
                val scope = ArchiveScope.scope
                // bookmarkRepo is force-unwrapped, so PagesFragment must have its repository set
                // before pages can be clicked.
                if (BookmarkHelper.hasBookmark(fragment.bookmarkRepo!!, fragment.issue.pageState.currentPage.id)) {
                    fragment.addBookmarkMenuItem.icon = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.bookmark)
                } else {
                    fragment.addBookmarkMenuItem.icon = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.bookmark_plain)
                }
            }
        }

        // Track page click via EventNotifier
        val context = CCIEventContextEnum.CCIEventContextEmbedKitPageView
        val action = CCIEventActionEnum.CCIEventActionEventKitScrubberViewPageClicked

        val currentPage = issue.pageState.currentPage
        // The page's label, number text, id, section and name are copied into a CropPickerLauncher
        // for the event. Without a current page every text field is empty.
        val bookmark = if (currentPage != null) {
            CropPickerLauncher(
                currentPage.pageLabel,
                currentPage.pageNumberText,
                currentPage.id,
                currentPage.sectionName,
                currentPage.pageName,
                1
            )
        } else {
            CropPickerLauncher("", "", "", "", "", 1)
        }

        val eventName = bookmark.pageName
        // The event value is fixed at -1. The issue's publication, name, zone, edition, date,
        // cache key and both ids are attached as metadata.
        val pageHitInfo = SectionHeaderEvent(
            context,
            action,
            eventName,
            -1.0f,
            emptyMap<String, Any>(),
            DeviceInfoFactory.create(this),
            ArticleMetadata(
                issue.publicationName,
                issue.issueName,
                issue.zone,
                issue.edition,
                issue.issueDate,
                issue.issueCache.key,
                issue.id,
                issue.issueId
            ),
            bookmark
        )
        EventNotifier.dispatchEvent(pageHitInfo)
    }

    final override fun isEnabled(): Boolean {
        // Returns false as soon as the activity is finishing or destroyed.
        return !isFinishing && !isDestroyed
    }

    final override fun getContext(): Context {
        // The activity itself serves as the Context that the implemented interfaces ask for.
        return this
    }

    final override fun clearMarker() {
        // Intentionally empty
    }

    final override fun onBackPressed() {
        // In full screen, back leaves full screen instead of closing the reader.
        // showPageViewInNormal gets null here and so leaves the button alone, which is why the
        // button is restyled below.
        if (isFullScreen) {
            showPageViewInNormal(null)
            findViewById<FullScreenToggleButton?>(R.id.fullScreenButton)?.let { fullScreenButton ->
                fullScreenButton.setBackgroundResource(R.drawable.button_full_screen_check)
                fullScreenButton.showTemporarily(false)
            }
        } else {
            super.onBackPressed()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is taken only when its key is present, using the names in the companion
        // object.
        val extras = intent.extras

        extras?.let {
            if (it.containsKey(PARAM_ISSUE_ID)) {
                issueId = it.getString(PARAM_ISSUE_ID)!!
            }
            if (it.containsKey(PARAM_PARENT_ACTIVITY)) {
                parentActivity = it.getString(PARAM_PARENT_ACTIVITY)!!
            }
            if (it.containsKey(PARAM_READER_VIEW_MODE)) {
                readerViewMode = it.getString(PARAM_READER_VIEW_MODE)!!
            }
        }
        if (ExternalLibServiceHandler.getService(ReaderExtension::class.java) != null) {
            // A declared reader extension is loaded by the lookup; ReaderExtension asks nothing more of it.
        }
        // If IssueManager returns null, the !! throws NullPointerException. It is reported with
        // the count of loaded issues, issue stays uninitialised, and the final else branch shows a
        // toast and finishes.
        try {
            issue = IssueManager.getInstance().getIssue(issueId)!!
        } catch (e: NullPointerException) {
            MessageFormatter.report(e, "Got NullPointerException for issue : $issueId - Count : ${(IssueManager.getInstance().issues as Map<*, *>).size}")
        }

        if (::issue.isInitialized) {
            val broadcasts = LocalBroadcastManager.getInstance(this)
            // Registered only when the issue is found. onDestroy removes it again.
            val filter = IntentFilter("com.stibodx.action.close_reader")
            broadcasts.registerReceiver(receiver, filter)

            // Digital issues use the layout with the sliding panel. Print issues use the layout
            // whose ConstraintLayout mainLayout receives the thumbnail bar below.
            setContentView(if (issue.isDigital) R.layout.page_view_main else R.layout.reader_main)
            val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            toolbar.setNavigationIcon(R.drawable.header_logo)
            setSupportActionBar(toolbar)
            val settings = CCISettingsManager
            // The reader menu is inflated only when the toolbar menu setting is on.
            // onCreateOptionsMenu applies the same setting again.
            if (settings.config.toolbarMenuEnabled) {
                toolbar.inflateMenu(R.menu.reader_menu)
            }

            // The !! relies on setSupportActionBar above. onCreateOptionsMenu later resets these
            // three display flags from the settings.
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(true)

            if (issue.isDigital) {
                // In this branch the thumbnail bar lives inside the sliding panel. The panel
                // starts collapsed, accepts touches on its drag view, and reports slide events to
                // ReaderPanelSlideListener.
                mSlidingNavigationView = findViewById<View>(R.id.sliding_layout) as SlidingUpPanelLayout
                if (!issue.isDigital) {
                    mSlidingNavigationView.setPadding(0, resources.getDimensionPixelSize(R.dimen.footer_thumbnail_padding) + 4, 0, 0)
                }
                mSlidingNavigationView.setEnableDragViewTouchEvents(true)
                // PageViewState gets the application context through a weak reference, together
                // with the panel. The bar is created after the state because it takes the state,
                // and it is then stored back into the state.
                pageViewState = PageViewState(issue, WeakReference(applicationContext), mSlidingNavigationView)
                mSlidingNavigationView.setPanelSlideListener(ReaderPanelSlideListener(this))
                mSlidingNavigationView.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                val bar = if (issue.isDigital) {
                    ThumbnailStripView(issue, this, pageViewState)
                } else {
                    ThumbnailScrollView(issue, this, pageViewState)
                }
                thumbnailBar = bar
                pageViewState?.thumbnailBar = bar
                val thumbnailLayout = mSlidingNavigationView.findViewById<View>(R.id.thumbnail_layout) as LinearLayout
                thumbnailLayout.addView(thumbnailBar as View)
            } else {
                // mSlidingNavigationView is never assigned on this path, so the state receives
                // null as its panel.
                pageViewState = PageViewState(
                    issue,
                    WeakReference(applicationContext),
                    if (::mSlidingNavigationView.isInitialized) mSlidingNavigationView else null
                )
                val bar = if (issue.isDigital) {
                    ThumbnailStripView(issue, this, pageViewState)
                } else {
                    ThumbnailScrollView(issue, this, pageViewState)
                }
                thumbnailBar = bar
                // A generated id is needed because ConstraintSet refers to views by id.
                bar.id = View.generateViewId()
                bar.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )

                pageViewState?.thumbnailBar = thumbnailBar as HorizontalScrollView
                val mainLayout = findViewById<ConstraintLayout>(R.id.mainLayout)!!
                mainLayout.addView(bar)
                (thumbnailBar as View).visibility = View.INVISIBLE
                val constraintSet = ConstraintSet()
                // clone copies mainLayout's existing constraints, so applyTo only adds the bar's
                // bottom-to-top link to nav_view.
                constraintSet.clone(mainLayout)
                // Keep the thumbnail bar directly above the bottom navigation
                constraintSet.connect(
                    bar.id,
                    ConstraintSet.BOTTOM,
                    findViewById<View>(R.id.nav_view)!!.id,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.applyTo(mainLayout)
            }
            navView = findViewById<BottomNavigationView>(R.id.nav_view)!!
            val navController = findNavController(R.id.nav_host_fragment)

            // Top-level destinations show no Up arrow. Page and overview are always top-level,
            // articles is added when enabled and the issue has articles, and bookmarks is added
            // when enabled. Example: bookmarks on and articles off gives page, overview and
            // bookmarks.
            val appBarConfiguration = if (settings.config.bookmarksEnabled) {
                if (settings.config.articlesEnabled && issue.articles.isNotEmpty()) {
                    AppBarConfiguration(
                        setOf(R.id.navigation_page, R.id.navigation_articles, R.id.navigation_overview, R.id.navigation_bookmarks)
                    )
                } else {
                    AppBarConfiguration(setOf(R.id.navigation_page, R.id.navigation_overview, R.id.navigation_bookmarks))
                }
            } else {
                if (settings.config.articlesEnabled && issue.articles.isNotEmpty()) {
                    AppBarConfiguration(setOf(R.id.navigation_page, R.id.navigation_articles, R.id.navigation_overview))
                } else {
                    AppBarConfiguration(setOf(R.id.navigation_page, R.id.navigation_overview))
                }
            }
            setupActionBarWithNavController(navController, appBarConfiguration)

            val navGraph = navController.navInflater.inflate(R.navigation.navigation_main)
            // The graph opens on the page screen unless a non-PAGE view mode is given and the
            // articles tab is offered.
            var startDestination = R.id.navigation_page
            // Non-page reader modes start on the articles screen only when the articles tab is offered
            if (::readerViewMode.isInitialized && readerViewMode.length != 0 && readerViewMode != "PAGE"
                && (settings.config.articlesEnabled && issue.articles.isNotEmpty())
            ) {
                startDestination = R.id.navigation_articles
                // The full-screen button is shown only while the page screen is the start
                // destination.
                findViewById<View?>(R.id.fullScreenButton)?.setVisibility(View.GONE)
            } else {
                findViewById<View?>(R.id.fullScreenButton)?.setVisibility(View.VISIBLE)
            }
            navGraph.setStartDestination(startDestination)
            // The same issueId and parentActivity arguments go to the graph's start destination
            // and to every bottom-navigation destination.
            val arguments = Bundle()
            arguments.putString("issueId", issueId)
            arguments.putString("parentActivity", parentActivity)
            navController.setGraph(navGraph, arguments)
            if (settings.config.bottomNavigationEnabled) {
                navView.setVisibility(View.VISIBLE)
                // The articles and bookmarks items are hidden under the same conditions that leave
                // them out of the top-level set above.
                navView.menu.findItem(R.id.navigation_articles)
                    .setVisible(settings.config.articlesEnabled && issue.articles.isNotEmpty())
                navView.menu.findItem(R.id.navigation_bookmarks).setVisible(settings.config.bookmarksEnabled)
                navView.setOnItemSelectedListener { item ->
                    navController.navigate(
                        item.itemId, arguments,
                        NavOptions.Builder()
                            .setLaunchSingleTop(true)
                            .setPopUpTo(item.itemId, true)
                            .build()
                    )
                    trackNavigation(item.itemId)
                    // Returning true marks the tapped item as selected.
                    true
                }
                // Keeps the full-screen button visible on the page destination only, whichever way
                // navigation happened.
                navController.addOnDestinationChangedListener { _, destination, _ ->
                    findViewById<View?>(R.id.fullScreenButton)?.setVisibility(
                        if (destination.id == R.id.navigation_page) View.VISIBLE else View.GONE
                    )
                }
            } else {
                navView.setVisibility(View.GONE)
            }
            // The button switches between the two modes and passes itself in, so each mode can
            // restyle it.
            findViewById<View?>(R.id.fullScreenButton)?.setOnClickListener { view ->
                if (isFullScreen) {
                    showPageViewInNormal(view)
                } else {
                    showPageViewInFullScreen(view)
                }
            }
        } else {
            // The application context lets the toast outlive the finishing activity.
            Toast.makeText(applicationContext, R.string.message_issue_unavailable, Toast.LENGTH_SHORT).show()
            finish()
        }
    }


    final override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Each menu creation applies the home-button and title settings to the action bar,
        // replacing the values set in onCreate.
        val actionBar = supportActionBar
        val settings = CCISettingsManager
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(settings.config.showHomeButton)
            actionBar.setDisplayHomeAsUpEnabled(settings.config.showHomeButton)
            actionBar.setDisplayShowTitleEnabled(settings.config.showTitle)
        }
        if (settings.config.toolbarMenuEnabled) {
            (findViewById<View>(R.id.toolbar) as Toolbar).inflateMenu(R.menu.reader_menu)
            menu?.findItem(R.id.navigation_bookmarks)?.isVisible = settings.config.bookmarksEnabled
            menu?.findItem(R.id.navigation_articles)?.isVisible =
                settings.config.articlesEnabled && !issue.articles.isNullOrEmpty()

            // The menu item of the current destination is shown as selected: its title is white,
            // it is disabled so it cannot be tapped again, and its icon is dimmed to alpha 130 of
            // 255.
            val currentBackStackEntry = findNavController(R.id.nav_host_fragment).currentBackStackEntry
            if (currentBackStackEntry != null) {
                val id = currentBackStackEntry.destination.id
                menu?.findItem(id)?.let { menuItem ->
                    val spannable = SpannableString(menuItem.title)
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                this,
                                R.color.white
                            )
                        ), 0, spannable.length, 0
                    )
                    menuItem.title = spannable
                    menuItem.isEnabled = false
                    val icon = menuItem.icon
                    icon?.alpha = 130
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // After unregistering, the holder's weak reference is cleared so it no longer reaches this
        // activity. The state and bar are nulled for the same reason.
        super.onDestroy()
        val broadcasts = LocalBroadcastManager.getInstance(this)

        broadcasts.unregisterReceiver(receiver)
        receiver.ref?.clear()
        pageViewState = null
        thumbnailBar = null
    }


    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up or home button closes the reader instead of going back through the navigation
            // graph.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        if (CCISettingsManager.config.toolbarMenuEnabled) {
            val navId = item.itemId
            // Toolbar navigation items behave like the bottom navigation: the same arguments, the
            // same single-top and pop-up-to options, and the same tracking.
            if (navId == R.id.navigation_page ||
                navId == R.id.navigation_overview ||
                navId == R.id.navigation_articles ||
                navId == R.id.navigation_bookmarks
            ) {
                findViewById<View?>(R.id.fullScreenButton)?.let {
                    val visibility: Int
                    if (item.itemId == R.id.navigation_page) {
                        visibility = View.VISIBLE
                    } else {
                        // Leaving the page screen detaches the thumbnail bar if thumbnails are
                        // showing, then hides the bar 700 ms later on an animation frame.
                        val state = pageViewState
                        if (state != null && state.thumbnailsShown) {
                            state.detachThumbnailBar(thumbnailBar)
                            thumbnailBar?.let { bar ->
                                bar.postOnAnimationDelayed({ bar.visibility = View.INVISIBLE }, 700L)
                            }
                        }
                        visibility = View.GONE
                    }
                    it.setVisibility(visibility)
                }

                val navController = findNavController(R.id.nav_host_fragment)
                val arguments = Bundle()
                arguments.putString("issueId", issueId)
                arguments.putString("parentActivity", parentActivity)
                navController.navigate(
                    item.itemId, arguments,
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(item.itemId, true)
                        .build()
                )
                trackNavigation(item.itemId)

            }
        }
        // super still runs after a navigation item has been handled, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    // Detaches the thumbnail bar before hiding the action bar, footer and bottom navigation. The
    // toggle button is set to disappear on its own and gets the uncheck drawable.
    open fun showPageViewInFullScreen(fullScreenViewController: View?) {
        // detach thumbnail bar
        val state = pageViewState
        if (state != null && state.thumbnailsShown) {
            state.detachThumbnailBar(thumbnailBar)
        }
        supportActionBar?.hide()

        findViewById<View?>(R.id.footer_layout)?.let {
            it.setVisibility(View.GONE)
        }

        findViewById<View?>(R.id.nav_view)?.let {
            it.setVisibility(View.GONE)
        }

        isFullScreen = true

        (fullScreenViewController as? FullScreenToggleButton)?.let {
            it.autoDisappearEnabled = true
            it.setBackgroundResource(R.drawable.button_full_screen_uncheck)
        }
    }

    // The footer and bottom navigation are restored from the settings, not from their visibility
    // before full screen. The thumbnail bar is not reattached here.
    open fun showPageViewInNormal(fullScreenViewController: View?) {
        supportActionBar?.show()
        findViewById<View?>(R.id.footer_layout)?.let {
            it.setVisibility(if (CCISettingsManager.config.showFooter) View.VISIBLE else View.GONE)
        }

        findViewById<View?>(R.id.nav_view)?.let {
            it.setVisibility(if (CCISettingsManager.config.bottomNavigationEnabled) View.VISIBLE else View.GONE)
        }

        isFullScreen = false

        val typedController = fullScreenViewController as? FullScreenToggleButton
        typedController?.autoDisappearEnabled = false
        typedController?.setBackgroundResource(R.drawable.button_full_screen_check)
    }

    fun showBookmarkView(bookmark: BookmarkData) {

        // Any dialog left under either tag is dismissed before a new issue download starts. The
        // cast throws if a fragment under that tag is not a DialogFragment.
        supportFragmentManager.findFragmentByTag("x2.m")?.let { previousDialog ->
            (previousDialog as DialogFragment).dismiss()
        }

        supportFragmentManager.findFragmentByTag("x2.d")?.let { previousDialog ->
            (previousDialog as DialogFragment).dismiss()
        }

        val pageNumber = bookmark.type
        // Type 0 downloads the issue in page mode and passes refId as the page. Any other type
        // uses article mode and passes refId as the article. issueId is force-unwrapped in both
        // cases.
        if (pageNumber != null && pageNumber == 0) {
            FeedNavigator(1).downloadIssue(
                bookmark.issueId!!,
                WeakReference(this),
                packageName + ".activities.bookmarkViewActivity.action.VIEW",
                CCIIssueViewManager.ViewMode.PAGE,
                null,
                bookmark.refId
            )
        } else {
            FeedNavigator(1).downloadIssue(
                bookmark.issueId!!,
                WeakReference(this),
                packageName + ".activities.bookmarkViewActivity.action.VIEW",
                CCIIssueViewManager.ViewMode.ARTICLE,
                bookmark.refId,
                null
            )
        }
    }


    // Intent extra keys read in onCreate. The navigation argument bundles use the same strings.
    companion object {
        private const val PARAM_ISSUE_ID = "issueId"
        private const val PARAM_PARENT_ACTIVITY = "parentActivity"
        private const val PARAM_READER_VIEW_MODE = "readerViewMode"
    }

    // The names the pages screen gives these: the scrubber is the thumbnail bar, the sliding panel holds it.
    val scrollTabs: HorizontalScrollView? get() = thumbnailBar
    val thumbnailScrollView: HorizontalScrollView? get() = thumbnailBar
    val scrollView: HorizontalScrollView? get() = thumbnailBar
    // Throws if called after onCreate found no issue, because issue is lateinit.
    fun currentIssue(): Issue2 = issue
    // Throws UninitializedPropertyAccessException for print issues, which never assign the panel.
    val slidingPanel: SlidingUpPanelLayout get() = mSlidingNavigationView
    // The name the page's document events read isFullScreen by.
    val fullScreenEnabled: Boolean get() = isFullScreen

    /** A landscape page can be shown when the issue names one for the page and the page is downloaded. */
    fun isLandscapePageAvailable(pageIndex: Int): Boolean =
        pageIndex < issue.landscapePages.size && issue.isPageDownloaded(pageIndex)

    /** Closes what lies over the pages: the sliding thumbnail panel collapses. */
    fun closeOverlays() {
        // The isInitialized check is needed because only digital issues create the panel. For
        // print issues this does nothing.
        if (::mSlidingNavigationView.isInitialized && mSlidingNavigationView.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mSlidingNavigationView.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }
}
