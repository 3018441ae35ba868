/*
 * Drives the toolbar and menu actions of an article reader page: bookmarking, sharing, printing,
 * font size and read-aloud, all acting on the issue's current article. Most actions read
 * `articles.currentArticle` and need `articles` to be set before they run. Bookmark state is kept
 * in two places, the options menu icon when hosted by `NewArticlePageActivity_` and the top bar
 * otherwise, and every toggle updates whichever one is in use. The read-aloud popup hands its
 * views to the shared `ReadoutLoudPlayer`, and `onError` feeds that player the text of each
 * article as it finishes loading. User actions end in `sendArticleEvent`, which builds an
 * `ArticleEvent` and passes it to `EventNotifier`.
 */
package app.article3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.article.Article
import app.article.Issue2
import app.callback.ErrorCallback
import app.callback.EventNotifier
import app.callback.StatusCallback
import app.callback.TextCallback
import com.valtalia.bookmark.repo.BookmarkRepository
import com.valtalia.enews.activities.archive.BookmarkHelper
import com.valtalia.enews.activities.narticleview.ArticleTopBarView
import com.valtalia.enews.activities.narticleview.NewArticleFontSizeHandler.INSTANCE as NewArticleFontSizeHandler
import com.valtalia.enews.activities.narticleview.NewArticlePageActivity_
import com.valtalia.enews.activities.narticleview.rsv.RangeSliderView
import com.valtalia.enews.activities.pageview.NonInterceptingViewPager
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import com.valtalia.enews.external.ExternalLibServiceHandler
import com.valtalia.enews.manager.CCIArticleManager
import com.valtalia.enews.model.Bookmark
import com.valtalia.enews.readoutloud.PlayClickListener
import com.valtalia.enews.readoutloud.PlayerViewClickListener
import com.valtalia.enews.readoutloud.ReadableText
import com.valtalia.enews.readoutloud.ReadoutLoudPlayer
import com.valtalia.enews.readoutloud.SkipClickListener
import com.valtalia.enews.settings.CCISettingsManager
import com.valtalia.enews.sharing.ArticleSharer
import com.valtalia.enews.sharing.SharingChannel
import com.valtalia.enews.sharing.SharingContentType
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.uber.rxdogtag.ReaderUtils
import app.db.CropPickerLauncher
import app.db.DataStore
import app.event.ArticleEvent
import app.event.ArticleMetadata
import app.logging.MessageFormatter
import app.util4.AppHelper
import app.podcast.CallbackAdapter
import logging.Logger
import device.DeviceInfoFactory
import printing.PrintWebViewClient
import app.sharing2.SharingHandler
import app.util.AppUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.LinkedHashMap
import java.util.Objects
import java.util.TimeZone
import com.valtalia.enews.R

@Instrumented
open class NewArticlePageFragment : Fragment(), ErrorCallback, TextCallback, StatusCallback, TraceFieldInterface {

    /**
     * Set from outside. When it is non-null, `toggleBookmark` and `updateTopBar` draw the bookmark
     * state on it instead of on the menu.
     */
    @JvmField
    var topBar: ArticleTopBarView? = null
    @JvmField
    var pager: NonInterceptingViewPager? = null
    @JvmField
    var articleId: String? = null

    @JvmField
    var articles: Issue2? = null
    @JvmField
    var helper: ArticlePagerAdapter? = null
    @JvmField
    var bookmarkRepo: BookmarkRepository? = null
    @JvmField
    var menu: Menu? = null
    @JvmField
    var lastArticleIndex = -1
    @JvmField
    var selectedArticle: Article? = null
    @JvmField
    var listener: OnArticleSelectedListener? = null
    // The bookmark snackbar last shown: Material's SnackbarManager holds one queued behind a shown snackbar only weakly, and a garbage collection could drop it unshown.
    private var bookmarkSnackbar: Snackbar? = null

    /**
     * `errorCode` is used here as a position in the issue's article list, and `issueId` is
     * compared against the issue directory. Calls for other issues are ignored.
     */
    override fun onError(errorCode: Int, issueId: String) {
        if (issueId != articles!!.issueDirectory) return

        val activity = requireActivity()
        if (activity != null) {
            // Reloading the page touches views, so it is posted to the UI thread.
            activity.runOnUiThread(ArticleReloadTask(activity, this, errorCode))
        }

        // The read-aloud playlist is filled only while a player instance exists. Without one, only
        // the page reload happens.
        val instance = ReadoutLoudPlayer.instance
        if (instance != null) {
            try {
                // Loads the article's HTML so that its body and teaser text are available. The
                // text is then stored under the article id and the player is told that this id is
                // ready.
                val article = articles!!.articleList.getArticleAt(errorCode)
                article.loadHtml()
                val articleID = article.id
                val text = article.bodyText
                val teaserText = article.teaserText
                ReadoutLoudPlayer.getPlayList().payload[articleID] = ReadableText(teaserText, text, true)
                // An index outside the article list leaves the playlist unchanged, and the reload
                // above has already been posted.
                instance.onContentLoaded(articleID)
            } catch (ignored: IndexOutOfBoundsException) {}
        }
    }

    // A page loads once all its article's files are in (onError); a single file, or a failed download, changes nothing shown.
    override fun onText(issueId: String?, file: String?) {}

    override fun onDownloadFailed(issueId: String?, cause: DataStore?) {}

    /**
     * A parent fragment that implements `OnArticleSelectedListener` takes priority over the
     * activity. If neither implements it, `listener` is null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener =
            if (parentFragment != null && parentFragment is OnArticleSelectedListener) {
                parentFragment as OnArticleSelectedListener?
            } else if (activity is OnArticleSelectedListener) {
                activity as OnArticleSelectedListener?
            } else {
                null
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("NewArticlePageFragment")
        var _nr_trace: Trace? = null

        // enterMethod is called once and NoSuchFieldError ignored. super.onCreate and the
        // options-menu setup run after that, exactly once.
        while (true) {
            try {
                TraceMachine.enterMethod(_nr_trace, "NewArticlePageFragment#onCreate", null)
            } catch (ignored: NoSuchFieldError) {
            }
            super.onCreate(savedInstanceState)
            setHasOptionsMenu(true)
            TraceMachine.exitMethod()
            return
        }
    }

    /**
     * The share item is shown or hidden for the current article. The bookmark icon is drawn on the
     * `menu_article_print` item, and only under `NewArticlePageActivity_`. In other hosts,
     * `updateTopBar` shows that state instead.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val item = menu.findItem(R.id.menu_news_share)
        val article = articles!!.currentArticle
        if (item != null) {
            item.isVisible = AppUtils.isArticleVisible(requireContext(), articles!!, article)
        }
        // Kept so that `toggleBookmark` can swap this icon later without rebuilding the menu.
        this.menu = menu
        if (activity is NewArticlePageActivity_) {
            val hasBookmark = BookmarkHelper.hasBookmark(bookmarkRepo!!, article.id)
            if (hasBookmark) {
                this.menu!!.findItem(R.id.menu_article_print).setIcon(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_remove_from_bookmarks
                    )
                )
            } else {
                this.menu!!.findItem(R.id.menu_article_print).setIcon(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_add_to_bookmarks
                    )
                )
            }
        }
    }

    /**
     * Stops issue callbacks to this fragment and records a close event. If the current article
     * names a footer, the footer article found by that name becomes current, its own footer link
     * is cleared, and the named article is dismissed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        EventNotifier.issueListeners.remove(this)
        // Runs before any footer swap, so the close event still reports the article that was being
        // read.
        trackEvent(this, CCIEventActionEnum.CCIEventActionEmbedKitArticleClose, -1.0f, 8)

        val issue = articles
        val footerName = issue?.currentArticle?.footer
        if (footerName != null) {
            val footer = if (issue != null) {
                issue.findArticleByName(footerName)
            } else if (issue != null) {
                issue.findArticleById(footerName)
            } else {
                null
            }
            if (footer != null) {
                articles?.currentArticle = footer
                articles?.currentArticle?.footer = null
                CCIArticleManager.dismissArticle(footerName)
            }
        }
    }

    /**
     * Builds a bookmark for the current article and checks the repository by its `refId`. An
     * existing bookmark is deleted and a new one is saved. The icon, the snackbar text and the
     * snackbar action are then chosen to match the new state.
     */
    fun toggleBookmark() {
        val b = BookmarkHelper.createBookmark(pager!!.rootView, articles!!, articles!!.currentArticle.id, Bookmark.Type.ARTICLE)
        // The repository is created here on first use, so a toggle works even if no caller has
        // supplied one.
        if (bookmarkRepo == null) {
            val context = requireContext()
            bookmarkRepo = BookmarkRepository(context)
        }
        if (BookmarkHelper.hasBookmark(bookmarkRepo!!, b.refId!!)) {
            // The stored bookmark is looked up again by `refId` and deleted. If the lookup returns
            // null, `requireNonNull` throws.
            BookmarkHelper.deleteBookmark(bookmarkRepo!!, Objects.requireNonNull(BookmarkHelper.getBookmark(bookmarkRepo!!, b.refId!!))!!)
            if (activity is NewArticlePageActivity_) {
                menu!!.findItem(R.id.menu_article_print).setIcon(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_add_to_bookmarks
                    )
                )
            } else {
                topBar!!.setBookmarkImage(R.drawable.ic_add_to_bookmarks)
            }
            // Shows "removed" with an Undo action. The listener receives the same bookmark object
            // `b`, with 0 as its flag.
            Snackbar.make(pager!!, getString(R.string.bookmark_removed), Snackbar.LENGTH_SHORT)
                .setActionTextColor(ContextCompat.getColor(requireActivity(), R.color.darkGold))
                .setAction(
                    "Undo",
                    BookmarkClickListener(this, b, 0)
                ).also { bookmarkSnackbar = it }.show()
        } else {
            BookmarkHelper.saveBookmarkData(bookmarkRepo!!, b)
            if (activity is NewArticlePageActivity_) {
                menu!!.findItem(R.id.menu_article_print).setIcon(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_remove_from_bookmarks
                    )
                )
            } else {
                topBar!!.setBookmarkImage(R.drawable.ic_remove_from_bookmarks)
            }
            // Shows "added" with a Delete action, using the same listener class with flag 1.
            Snackbar.make(pager!!, getString(R.string.bookmark_added), Snackbar.LENGTH_SHORT)
                .setActionTextColor(ContextCompat.getColor(requireActivity(), R.color.darkGold))
                .setAction("Delete", BookmarkClickListener(this, b, 1)).also { bookmarkSnackbar = it }.show()
        }
        // Sent after both branches, so every toggle is recorded whether it added or removed a
        // bookmark.
        trackEvent(
            this,
            CCIEventActionEnum.CCIEventActionEmbedKitArticleBookmarkButtonClick,
            -1.0f,
            8
        )
    }

    /**
     * Does nothing when there is no top bar. The bar is hidden but keeps its space when the
     * current article is unavailable.
     */
    fun updateTopBar() {
        topBar?.let { topBar ->
            articles!!.currentArticle.let { article ->
                val isAvailable = article.isAvailable()
                topBar.setVisibility(if (isAvailable) View.VISIBLE else View.INVISIBLE)
                // Labels and buttons are refreshed only when the page index differs from the last
                // one drawn. Moving between articles on the same page skips this block.
                if (article.pageIndex != lastArticleIndex && isAvailable) {
                    // Articles with an online URL hide the view-mode and chrome toggles. Other
                    // articles show the view-mode toggle only if text mode is allowed, and leave
                    // the chrome toggle as it is.
                    if (ReaderUtils.isNotEmpty(articles!!.currentArticle.onlineUrl)) {
                        topBar.setItemVisibility(R.id.btn_toggle_view_mode, View.GONE)
                        topBar.setItemVisibility(R.id.btn_toggle_chrome, View.GONE)
                    } else {
                        topBar.setItemVisibility(R.id.btn_toggle_view_mode,
                            if (CCISettingsManager.getSettings().isTextModeAllowed) View.VISIBLE else View.GONE)
                    }
                    // The share button requires both the setting and a non-empty online URL.
                    topBar.setItemVisibility(R.id.btn_share,
                        if (CCISettingsManager.getSettings().isArticleShareAllowed && article.onlineUrl.isNotEmpty()) View.VISIBLE else View.GONE)
                    lastArticleIndex = article.pageIndex
                    topBar.setGroupLabelText(article.layer!!.title)
                    // The page label is 1-based. For example, a `pageSize.index` of 0 is shown as
                    // "1".
                    topBar.setPageLabelText(String.format(getString(R.string.tool_bar_label_pages), "" + (article.pageSize.index+1)))
                }
            }

            // Runs on every call, unlike the labels above, so the bookmark icon also follows
            // toggles made while staying on the same page.
            if (BookmarkHelper.hasBookmark(bookmarkRepo!!, articles!!.currentArticle.id)) {
                topBar.setBookmarkImage(R.drawable.ic_remove_from_bookmarks)
            } else {
                topBar.setBookmarkImage(R.drawable.ic_add_to_bookmarks)
            }
        }
    }

    /**
     * Finds a share URL in priority order: the article's online URL if online sharing is allowed,
     * then a URL chosen by the sharing mode setting. If no mode produces a URL, a snackbar is
     * shown instead. Returns at once when the article manager has no current index.
     */
    fun shareArticle() {
        if (CCIArticleManager.getCurrentIndex() == -1) return

        var shareUrl: String? = null
        articles!!.currentArticle.let { article ->
            val articleUrl = article.onlineUrl
            if (articleUrl.length > 0
                  && CCISettingsManager.getSettings().isArticleOnlineSharingAllowed
            ) {
                shareUrl = article.onlineUrl
            } else {
                val articleSharingMode =
                    CCISettingsManager.getSettings().articleSharingMode
                // The mode setting is compared against string resources, so a value that matches
                // none of the three leaves `shareUrl` null.
                if (articleSharingMode == requireContext().getString(R.string.article_sharing_server_url)) {
                    val ref = article.reference
                    if (ref != null) {
                        // Server mode: the article reference is resolved against the folder of the
                        // issue's original URL.
                        shareUrl = Uri.withAppendedPath(ReaderUtils.folderUri(articles!!.issueCache.originalUrl), ref).toString()
                    }
                } else if (articleSharingMode == requireContext().getString(R.string.article_sharing_online_url)) {
                    shareUrl = article.onlineUrl
                } else if (articleSharingMode == requireContext().getString(R.string.article_sharing_html_url)) {
                    val ref = article.reference
                    if (ref != null) {
                        // HTML mode: the server part is the scheme and host of the issue's source
                        // URL. If either is missing, a message is printed and `serverURL` stays
                        // null.
                        val hostURL = articles!!.sourceUrl
                        var serverURL: String? = null
                        if (hostURL != null) {
                            val uri = Uri.parse(hostURL)
                            val scheme = uri.scheme
                            val host = uri.host
                            if (scheme != null && host != null) {
                                serverURL = scheme + "://" + host
                            } else {
                                println(
                                    "Bad URL in getServerURL $hostURL"
                                )
                            }
                        } else {
                            println(
                                "Bad URL in getServerURL $hostURL"
                            )
                        }
                        var issuePath: String? = null
                        if (hostURL != null) {
                            val soughtUrl = Uri.parse(hostURL)
                            // A leading slash makes `segments[0]` empty, and `dropLastWhile`
                            // removes the empty entry a trailing slash would add. For example,
                            // "/ccidist-ws/p/z/e/i/x" gives ["", "ccidist-ws", "p", "z", "e", "i",
                            // "x"], and so an issue path of "p/z/e/i".
                            val segments: MutableList<String> = ArrayList(Arrays.asList(*soughtUrl.path!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))
                            // At least six segments are needed, with "ccidist-ws" at index 1.
                            // Otherwise `issuePath` stays null and no HTML URL is built.
                            if (segments.size < 6 || segments[1] != "ccidist-ws") {
                                println("Bad URL in getIssuePath 2 $soughtUrl")
                            } else {
                                issuePath =
                                    segments[2] + "/" + segments[3] + "/" + segments[4] + "/" + segments[5]
                            }
                        } else {
                            println("Bad URL in getIssuePath 1 $hostURL")
                        }
                        if (serverURL != null && issuePath != null) {
                            val urlBuilder = Uri.parse(serverURL).buildUpon()
                            // The path of the share URL comes from settings. Only the server's
                            // scheme and host are kept from the source URL.
                            urlBuilder.path(CCISettingsManager.getSettings().pathToHtmlArticle)
                            try {
                                // The reference is form-encoded as UTF-8 before it is added as the
                                // `article` query parameter.
                                urlBuilder.appendQueryParameter(
                                    "article",
                                    URLEncoder.encode(
                                        ref,
                                        StandardCharsets.UTF_8.toString()
                                    )
                                )
                                urlBuilder.appendQueryParameter("issuePath", issuePath)
                                shareUrl = urlBuilder.build().toString()
                            } catch (e: UnsupportedEncodingException) {
                                // An encoding failure is logged and leaves `shareUrl` null, which
                                // leads to the "no URL" snackbar below.
                                Logger.log(MessageFormatter.format(e.toString()), e)
                            }
                        }
                    }
                }
            }
        }

        //share implementation
        var sharing = false
        if ((shareUrl != null)) {
            sharing = true
            shareUrl.let { url ->
                val handlers =
                    ExternalLibServiceHandler.getServices(SharingHandler::class.java)
                // The first registered `SharingHandler` service wins. `ArticleSharer` is used only
                // when no service is registered.
                val handler = if (handlers.isNotEmpty()) handlers.first() else ArticleSharer()
                handler.shareContent(requireContext(), articles!!, articles!!.currentArticle, Uri.parse(url).buildUpon().build(), SharingContentType.ARTICLE, SharingChannel.ANDROID_DEFAULT_SHARING)
            }
            trackArticleEvent(
                this,
                articles!!.currentArticle,
                CCIEventActionEnum.CCIEventActionEmbedKitArticleShareButtonClick
            )
        }
        // `sharing` is true exactly when a URL was found. The snackbar includes the article id so
        // the missing URL can be traced to an article.
        if (!sharing) {
            Snackbar.make(
                requireView(), resources.getString(R.string.share_no_url) + " : " + articles!!.currentArticle.id,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Opens a slider popup for the font size. The slider starts at the current size index, and
     * changes are reported through a `CallbackAdapter` bound to this fragment.
     */
    fun showFontSizePopup(view: View?) {
        val activity = requireActivity()
        val contentView = activity.layoutInflater.inflate(R.layout.layout_quick_font_size_popup, null)
        val popupWindow = PopupWindow(activity)
        val seekBar = contentView.findViewById<View>(R.id.seek_bar_font) as RangeSliderView
        seekBar.setOnSlideListener(CallbackAdapter(this, 4))
        seekBar.setInitialIndex(NewArticleFontSizeHandler.getFontSizeIndex())

        val context = requireContext()
        // Fixed size of 220 by 54 dp, converted to pixels for the current screen density.
        popupWindow.width = AppHelper.dpToPx(context.resources.displayMetrics, 220)
        popupWindow.height = AppHelper.dpToPx(context.resources.displayMetrics, 54)
        popupWindow.contentView = contentView
        // An outside touch or the back key dismisses the popup, because it is both
        // outside-touchable and focusable.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(context.resources.getDrawable(R.drawable.drawable_popup_background))

        // With an anchor view, the popup drops down below it. Without one, it is pinned to the
        // top-right of the fragment's view.
        if (view != null) {
            popupWindow.showAsDropDown(view)
        } else {
            val tv = TypedValue()
            var actionBarSize = 0
            // If the theme defines no action bar size, the offset is 0 and the popup sits 3 px
            // below the top.
            actionBarSize = if (requireActivity().getTheme()!!.resolveAttribute(android.R.attr.actionBarSize, tv, true)) TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics) else 0
            popupWindow.showAtLocation(this.view, Gravity.TOP or Gravity.RIGHT, 0, 3 + actionBarSize)
        }
    }

    /**
     * Builds the read-aloud popup and registers its root view, window, buttons and status text on
     * `ReadoutLoudPlayer`. The player then updates these views itself, so they stay tied to the
     * most recently opened popup.
     */
    fun showReadOutLoudPopup(view: View?) {
        val frgView = requireView()
        val activity = requireActivity()
        val pageIndex = articles!!.currentArticle.pageIndex

        val teaser: String = articles!!.currentArticle.teaserText
        val popupView = activity.layoutInflater.inflate(R.layout.layout_read_out_loud_popup_v2, null)
        ReadoutLoudPlayer.rootView = popupView
        ReadoutLoudPlayer.setPlayerInitialisationProgressVisibility()
        val popupWindow = PopupWindow(activity)
        ReadoutLoudPlayer.popupWindow = popupWindow
        // The width is fixed at 350 dp and the height wraps the content. The minimum width below
        // keeps the content at that width too.
        popupWindow.setWindowLayoutMode(AppHelper.dpToPx(activity.resources.displayMetrics, 350), ViewGroup.LayoutParams.WRAP_CONTENT)

        popupWindow.contentView = popupView
        popupWindow.contentView.minimumWidth = AppHelper.dpToPx(activity.resources.displayMetrics, 350)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.drawable_popup_background))

        if (view != null) {
            ReadoutLoudPlayer.popupWindow?.showAsDropDown(view)
        } else {
            val tv = TypedValue()
            var actionBarSize = 0
            actionBarSize = if (activity.theme.resolveAttribute(R.attr.actionBarSize, tv, true)) TypedValue.complexToDimensionPixelSize(tv.data, activity.resources.displayMetrics) else 0
            ReadoutLoudPlayer.popupWindow?.showAtLocation(frgView, Gravity.TOP or Gravity.RIGHT, 0, 3 + actionBarSize)
        }

        val playList = ReadoutLoudPlayer.getPlayList()
        // Clamps the current page index into the playlist range. For example, page 7 with 5
        // entries gives 4, and -2 gives 0.
        playList.count = if (pageIndex < 0) 0 else if (pageIndex > playList.payload.size - 1) playList.payload.size - 1 else pageIndex

        val playerView = popupView.findViewById<View>(R.id.read_out_loud_player_view)
        ReadoutLoudPlayer.playerView = playerView
        playerView?.setOnClickListener(PlayerViewClickListener())

        val playButton = popupView.findViewById<MaterialButton>(R.id.read_out_loud_image_button_play)
        ReadoutLoudPlayer.playButton = playButton
        // The play button is bound to the page index as read above, not to the clamped count.
        playButton?.setOnClickListener(PlayClickListener(pageIndex))

        popupView.findViewById<View>(R.id.read_out_loud_previous)?.setOnClickListener(SkipClickListener(0))
        popupView.findViewById<View>(R.id.read_out_loud_next)?.setOnClickListener(SkipClickListener(1))

        ReadoutLoudPlayer.statusText = popupView.findViewById<TextView>(R.id.read_out_loud_player_text)

        ReadoutLoudPlayer.initialisationProgress = popupView.findViewById<View>(R.id.read_out_loud_initialisation_progress)

        val textSpeed = activity.resources.getString(R.string.read_out_loud_player_text_speed)
        val textLanguage = activity.resources.getString(R.string.read_out_loud_player_text_language)

        // Draws the player's current state with the teaser text before any initialisation, so a
        // player that is already running shows its status at once.
        ReadoutLoudPlayer.updatePlayerView(ReadoutLoudPlayer.state, teaser)

        if (ReadoutLoudPlayer.state == ReadoutLoudPlayer.State.NOT_INITIATED) {
            // The player is initialised only once, while in `NOT_INITIATED`. Later popups reuse
            // it. `ttsEngine` must already be set here.
            ReadoutLoudPlayer.initialisePlayer(activity.applicationContext, ReadoutLoudPlayer.ttsEngine!!)
        }

        //Tracking
        trackEvent(
            this,
            CCIEventActionEnum.CCIEventActionEmbedKitArticleReadOutLoudButtonClick,
            -1.0f,
            8
        )
    }

    /**
     * Loads the article in an off-screen `WebView` whose `PrintWebViewClient` receives the loaded
     * page. Printing therefore depends on that client, not on this method.
     */
    fun printArticle() {
        val article = articles!!.currentArticle
        val url: String?

        if (ReaderUtils.isNotEmpty(article.onlineUrl)) {
            url = articles!!.currentArticle.onlineUrl
        } else {
            // Local fallback. For example, a reference "a_body.xhtml" becomes "a.xhtml", loaded
            // from `baseUrl` + "OPS/".
            val contentPath = articles!!.currentArticle.reference!!.replace("_body", "")
            url = articles!!.baseUrl + "OPS/" + contentPath
        }

        val context = requireActivity()
        val webView = WebView(context)
        // Allows file access, which the local `baseUrl` path may need to load.
        webView.settings.allowFileAccess = true
        webView.webViewClient = PrintWebViewClient(this)
        webView.loadUrl(url)

        trackArticleEvent(this, article,
            CCIEventActionEnum.CCIEventActionEmbedKitArticlePrintButtonClick)
    }

    /**
     * Does nothing while the fragment is detached or has no activity, and also for a null or
     * placeholder article. Tracking calls can therefore be made at any point in the lifecycle.
     */
    fun sendArticleEvent(article: Article?, action: CCIEventActionEnum, value: Float, extras: Map<String, Any>) {
        if (activity == null || isDetached()) return

        if (article != null && !article.isPlaceholder) {
            val context = CCIEventContextEnum.CCIEventContextEmbedKitArticleView
            val medium = article.headline
            val clientInfo = DeviceInfoFactory.getClientInfo(requireActivity().baseContext)
            // The issue metadata is read from `articles`, which must be set whenever an article is
            // passed in.
            val articleMetadata = ArticleMetadata(
                articles!!.publicationName,
                articles!!.issueName,
                articles!!.zone,
                articles!!.edition,
                articles!!.issueDate,
                articles!!.issueCache.originalUrl,
                articles!!.issueDirectory,
                articles!!.issueId)
            val publicationMetaData = CropPickerLauncher("", "", "", "", "", 1)
            val articleId = article.id
            val onlineUrl = article.onlineUrl ?: ""
            val name = article.name
            val byline = article.byline ?: ""
            // The `duration` field carries the article's image count as text. For example, 3
            // images give "3".
            val duration = article.images.size.toString()
            val html = article.html ?: ""
            // Formats time 0 in GMT, so `startTime` is always "00:00:00".
            val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("GMT")
            val startTime = formatter.format(0L)

            // `medium`, the headline, is passed twice: once after the action and again before the
            // article id.
            val event = ArticleEvent(
                context,
                action,
                medium,
                value,
                extras,
                clientInfo,
                articleMetadata,
                publicationMetaData,
                medium,
                articleId,
                onlineUrl,
                name,
                byline,
                duration,
                html,
                startTime
            )

            EventNotifier.notifyArticleEvent(event)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun trackSelectedArticle(fragment: NewArticlePageFragment, index: Int, histoArticles: LinkedHashMap<String, Any>, articleEvent: CCIEventActionEnum) {
            // Out-of-range indexes are ignored. For example, with 3 keys only 0, 1 and 2 send an
            // event.
            if (index <= histoArticles.size - 1 && index >= 0) {
                val articleId = ArrayList<String>(histoArticles.keys)[index]
                if (articleId != null && articleId.isNotEmpty()) {
                    trackArticleEvent(fragment, fragment.articles!!.articleList.getArticleByName(articleId), articleEvent)
                }
            }
        }

        @JvmStatic
        fun trackArticleEvent(fragment: NewArticlePageFragment, article: Article?, action: CCIEventActionEnum) {
            fragment.sendArticleEvent(article, action, -1.0f, emptyMap())
        }

        @JvmStatic
        fun trackEvent(fragment: NewArticlePageFragment, action: CCIEventActionEnum, value: Float, modifiers: Int) {
            val value = if (modifiers and 4 != 0) -1.0f else value
            val extras = emptyMap<String, Any>()
            fragment.sendArticleEvent(fragment.articles?.currentArticle, action, value, extras)
        }
    }

    // The names the generated subclass gives these.
    var parameterId: String?
        get() = articleId
        set(value) { articleId = value }
    /**
     * Passes modifiers 0, so `value` is never replaced.
     */
    fun trackEvent(action: CCIEventActionEnum, value: Float) = trackEvent(this, action, value, 0)
    /**
     * Empty: this fragment does not keep the trace it is given.
     */
    override fun _nr_setTrace(trace: Trace?) {}
}
