/*
 * Handles the user actions raised by feed cards (sharing, podcast selection, video playback,
 * bookmarking, banner taps) by passing them to lazily injected navigation, player, bookmark and
 * login services. It also draws ad and web-banner cards in Compose by building each Android view
 * once and caching it. Ad views are cached per AdsData, and web views per banner URL. onRetry
 * empties the ad-loader and web-view caches, so the next composition builds fresh views.
 * Subclasses fill in the empty callbacks and may override WebBannerItem and handleSpecialSection;
 * the final members keep the caching and video routing fixed.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import app.util4.AppHelper.Companion
import app.compose.compose
import androidx.compose.runtime.Composer
import analytics.AnalyticsTracker
import app.ads.BannerAdHolder
import app.feed.callbacks.PodcastCallback
import app.card.CardCallbacks
import app.content.AdsData
import app.content.ArticleData2
import app.content.ContentData
import app.content.PodcastData2
import app.content.SectionTitleData2
import app.content.WebBannerData2
import app.models.tm.DialogState
import app.feed.state.FeedBookmarkStore
import podcast.actions.PodcastActions
import app.theme.AppTheme.LocalSpacing
import app.theme.AppTheme.itemSpacing
import app.analytics.welredor.WelredorTracker

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.welredor.android.ads.addWelredorTargeting

import kotlin.math.abs

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.domains.AppDomainConfig
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import sg.com.selsadex.appbt.views.bnavigation.visualstories.VisualStoriesLauncher
import sg.com.selsadex.appbt.views.bookmarks.BookmarksUseCase
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.composescreen.card.model.VideoData
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platformdata.enums.Publication
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.platformdata.models.cards.VideoProvider
import sg.com.selsadex.platformdata.models.network.SectionCode
import sg.com.selsadex.platformdata.models.network.SectionType
import sg.com.selsadex.platformdata.models.network.SpecialSection

/**
 * Several callbacks have empty bodies, so these cards do nothing until a subclass overrides them.
 */
abstract class BaseCardListener(
    val context: Context,
    val feedDataStore: FeedBookmarkStore,
    val cardConfig: DialogState?
) : CardCallbacks, KoinComponent {

    /**
     * Each injected dependency is resolved from Koin only on the first .value read, not when the
     * listener is built.
     */
    private val domainHelper: Lazy<AppDomainConfig> = inject()

    private val navigationLauncher: Lazy<NavigationCallbacks> = inject()

    private val bookmarkManager: Lazy<BookmarksUseCase> = inject()

    private val podcastPlayer: Lazy<PodcastPlaybackManager> = inject()

    private val podcastCardRepository: Lazy<PodcastActions> = inject()

    private val adTargetingHelper: Lazy<AnalyticsTracker> = inject()

    private val userSession: Lazy<LoginManager> = inject()

    private val welredorManager: Lazy<WelredorTracker> = inject()

    /**
     * An entry means a load has been started for that AdsData; it is removed when the load fails
     * or by onRetry, and a missing entry makes the next composition build a new loader.
     */
    private val adLoaders: java.util.LinkedHashMap<AdsData, BannerAdHolder> = java.util.LinkedHashMap()

    /**
     * The view stays here after its loader entry is removed, so AdCard can destroy it before
     * putting a replacement in its place.
     */
    private val adViews: java.util.LinkedHashMap<AdsData, AdManagerAdView> = java.util.LinkedHashMap()

    /**
     * Keyed by the resolved URL, so a banner's light and dark variants each get their own WebView.
     */
    private val webViews: java.util.LinkedHashMap<String, WebView> = java.util.LinkedHashMap()

    override fun onCardClick(articleData: ArticleData2?, position: Int) {
    }

    override fun onCardPositionClick(articleData: ArticleData2, position: Int) {
    }

    override fun onPodcastSelected(podcastCardData: PodcastData2) {
        // A selected podcast card goes into the queue (the playlist); no callback waits for it.
        podcastCardRepository.value.queueById(podcastCardData.clipId, null)
    }

    override fun onPodcastPlay(podcastCardData: PodcastData2) {
    }

    override fun toPodcastData(podcastData: PodcastData2): PodcastData? {
        // The first playlist entry flagged as playing, or null when nothing plays.
        val active = podcastPlayer.value.playlist.firstOrNull { it.isPlaying }
        val id = podcastData.clipId
        // When the tapped clip is not the one playing, it is looked up in downloads, then in the
        // queue, then by id; if none has it, the player is left as it was.
        if (active?.podcastId != id) {
            val manager = podcastPlayer.value
            val store = manager.dataStore
            val resolved = store.downloadedPodcasts.firstOrNull { id == it.podcastId }
                ?: store.queuedPodcasts.firstOrNull { id == it.podcastId }
                ?: store.podcastsById[id]
            if (resolved != null) manager.setCurrentPodcast(resolved)
            // The playlist is read again after setCurrentPodcast; the playing flag moves from the
            // old entry to this one, and null is returned when the clip is not in the playlist.
            val updated = podcastPlayer.value.playlist.firstOrNull { it.podcastId == id }
            if (updated != null) {
                active?.isPlaying = false
                updated.isPlaying = true
                return updated
            }
            return null
        }
        // Tapping the podcast that is already playing stops it
        podcastPlayer.value.release()
        // This is reached only when the playing entry has the tapped id, so active is non-null
        // here; returning null tells the caller nothing is playing now.
        active.isPlaying = false
        return null
    }

    override fun onSectionItemClick(sectionItem: SectionItem) {
    }

    /**
     * Shares the selected content through the domain helper.
     */
    override fun onSelectionChanged(data: ContentData, isPrevious: Boolean) {
        if (PublicationDefaults.defaultPublication is Publication.TamilMurasu) {
            userSession.value.validateToken()
        }
        // The article's link is preferred, then the first video's, then the first podcast's
        var url = ""
        var title = ""
        val article = data.article
        if (article != null) {
            url = article.url
            title = article.title
        }
        // For example, an article with an empty url and one video shares that video's url and
        // title; when all three are absent, share gets empty strings.
        if (url.isEmpty()) {
            val video = data.video?.firstOrNull()
            if (video != null) {
                url = video.url
                title = video.title
            }
        }
        if (url.isEmpty()) {
            val podcast = data.podcast?.firstOrNull()
            if (podcast != null) {
                url = podcast.shareUrl
                title = podcast.title
            }
        }
        domainHelper.value.share(context, url, title)
    }

    /**
     * The ad card is always built by AdCard, because subclasses cannot override this method.
     */
    final override fun renderCard(adsData: AdsData, composer: Composer, changed: Int) = composer.compose { AdCard(adsData) }

    @Composable
    private fun AdCard(adsData: AdsData) {
        // Each AdsData gets one loader; recompositions reuse the cached view until the entry is
        // removed.
        if (!adLoaders.containsKey(adsData)) {
            // Destroys and drops any view left from an earlier loader, such as one cleared by
            // onRetry, before building its replacement.
            adViews.remove(adsData)?.destroy()
            val loader = BannerAdHolder(context)
            loader.setAdUnit(adsData.adUnitId, null)
            loader.setAdSizes(adsData.sizes)
            adTargetingHelper.value
            loader.addTargeting("tmtags", adsData.tags)
            adTargetingHelper.value
            loader.addTargeting("page", adsData.page)
            adTargetingHelper.value
            // Maps the session's user type by ordinal: 0 or 1 sends "Y", 2 sends "R", and any
            // other value sends "N".
            val subscriber = when (userSession.value.session.getUserType().ordinal) {
                0, 1 -> "Y"
                2 -> "R"
                else -> "N"
            }
            loader.addTargeting("subscriber", subscriber)
            loader.addPreviewTargeting(Companion.previewMode)
            val builder = loader.requestBuilder
            Companion.testAdId?.let { builder.addCustomTargeting("test_adid", it) }
            Companion.testPlacementId?.let { builder.addCustomTargeting("test_plid", it) }
            val welredor = welredorManager.value.welredor
            if (welredor != null) {
                builder.addWelredorTargeting(welredor)
            }
            // A failed load drops only the loader entry, so the next composition destroys the old
            // view and requests the ad again.
            loader.onAdFailed = { adLoaders.remove(adsData) }
            loader.loadAd()
            // The loader and its view are cached only after loadAd has been called.
            adLoaders[adsData] = loader
            adViews[adsData] = loader.adView
        }
        // The view is captured per adsData key and cached view in this composition slot.
        val adView = remember(adsData, adViews[adsData]) { mutableStateOf(adViews[adsData]) }.value
        if (adView != null) {
            // Keying on the view instance makes Compose drop the old AndroidView slot when the
            // view is replaced, because AndroidView calls its factory only once per slot.
            key(adView) { AdViewContent(adView) }
        }
    }

    override fun onCardView(articleData: ArticleData2) {
        // Searches every feed for items carrying this article's id and takes the first one.
        val items = feedDataStore.feedData.flatMap { feed ->
            feed.listItems.filter { it.articleData?.id == articleData.id }
        }
        val item = items.getOrNull(0)
        // The toggle runs even when no item matched; its result is then written to nothing.
        bookmarkManager.value.toggleBookmark(articleData.id) { isBookmarked ->
            item?.articleData?.isBookmarked = isBookmarked
        }
    }

    override fun renderItem(data: WebBannerData2, composer: Composer, changed: Int) = composer.compose { WebBannerItem(data) }

    @Composable
    protected open fun WebBannerItem(data: WebBannerData2) {
        // The dark URL is used only in dark theme and when it is non-empty; otherwise an empty
        // bannerUrl counts as none, so nothing is drawn. For example, light theme with bannerUrl
        // "" renders no banner.
        val url = if (isSystemInDarkTheme() && !data.bannerUrlDark.isNullOrEmpty()) {
            data.bannerUrlDark
        } else {
            data.bannerUrl?.ifEmpty { null }
        }
        if (url != null) {
            if (!webViews.containsKey(url)) {
                // These coordinates are captured by this WebView's touch listener and are kept
                // between its down and up events.
                var downX = 0f
                var downY = 0f
                var upX = 0f
                var upY = 0f
                val view = WebView(context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                view.settings.javaScriptEnabled = true
                // A WebView reports no clicks itself, so a tap is passed on as one
                view.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                        }
                        MotionEvent.ACTION_UP -> {
                            upX = event.x
                            upY = event.y
                            val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                            // The gesture counts as a tap only when both axis moves stay under the
                            // touch slop. With a slop of 16 px, moves of 5 and 3 click, while a 20
                            // px horizontal drag does not.
                            if (abs(upX - downX) < slop && abs(upY - downY) < slop) {
                                view.performClick()
                            }
                        }
                    }
                    // Returning false leaves the event to the WebView, so scrolling and page
                    // interaction keep working.
                    false
                }
                // The remembered listener is keyed on this listener and the banner data, and it
                // runs handleSpecialSection, which subclasses may override.
                val clickListener = remember(this, data) { View.OnClickListener { handleSpecialSection(data) } }
                view.setOnClickListener(clickListener)
                view.loadUrl(url)
                webViews.remove(url)
                webViews[url] = view
            }
            // Kept per URL and cached view, so a rebuilt WebView replaces the shown one.
            val webView = remember(url, webViews[url]) { mutableStateOf(webViews[url]) }.value
            if (webView != null) {
                key(webView) { WebViewContent(webView) }
            }
        }
    }

    final override fun onRetry() {
        // adViews is left alone so AdCard can destroy each old ad view as it rebuilds; clearing
        // webViews makes each banner load its page again in a new WebView.
        adLoaders.clear()
        webViews.clear()
    }

    final override fun onVideoPlay(videoData: VideoData) {
        val provider = videoData.provider
        // Any provider other than the two checked here opens the video's URL in a web view; those
        // two open the player by video id.
        if (provider != VideoProvider.BRIGHTCOVE && provider != VideoProvider.BRIGHTCOVE_PORTRAIT) {
            navigationLauncher.value.openWebView(context, videoData.url)
        } else {
            navigationLauncher.value.openBrightCovePlayer(context, videoData.id)
        }
    }

    override fun onVideoShare(videoData: VideoData) {
        // Stops podcast playback before the visual stories screen starts for this video.
        podcastPlayer.value.release()
        VisualStoriesLauncher.startVisualStories(context, videoData, true)
    }

    override fun onHeaderClick(sectionTitle: SectionTitleData2) {
    }

    @Composable
    private fun WebViewContent(webView: WebView, modifier: Modifier = Modifier) {
        // The factory hands back the cached WebView, so the page is not loaded again on
        // recomposition.
        AndroidView(factory = { webView }, modifier = modifier.fillMaxWidth())
    }

    @Composable
    private fun AdViewContent(adView: AdManagerAdView, modifier: Modifier = Modifier) {
        AndroidView(
            factory = { adView },
            modifier = modifier.fillMaxWidth().padding(vertical = LocalSpacing.current.itemSpacing)
        )
    }

    /** Starts (or, for a downloaded podcast, removes) the card's download; its events reach the listener. */
    fun startPodcastDownload(podcastCardData: PodcastData2, listener: callbacks.DownloadListener?) {
        podcastCardRepository.value.downloadById(podcastCardData.clipId, listener)
    }

    /**
     * The card's download button: a null callback is allowed, the download still runs.
     */
    fun bindPodcastCard(podcastCardData: PodcastData2, callback: callbacks.DownloadListener?) {
        // Passes the callback on as it is; the download goes through the repository by clip id.
        startPodcastDownload(podcastCardData, callback)
    }

    fun openArticleListing(articleData: ArticleData2, sectionCode: String?) {
        // Opens the article in a pager over every article in the feed store, tagged as coming from
        // a listing, with the section code as the group name (possibly null).
        navigationLauncher.value.openArticleDetailsWithList(
            context,
            articleData.id,
            feedDataStore.getArticles(),
            From.LISTING.value,
            selectedArticleGroupName = sectionCode
        )
    }

    open fun handleSpecialSection(data: WebBannerData2) {
        // A null url is treated as empty; a non-empty url always opens in a web view, titled with
        // the banner title.
        val clickUrl = data.url.orEmpty()
        if (clickUrl.length > 0) {
            navigationLauncher.value.openWebView(context, clickUrl, data.title)
        } else {
            // A banner without a link names its section by target (the section type) and id.
            val sectionUrl = data.id.orEmpty()
            if (sectionUrl.length > 0) {
                val type = SectionType.WORD_QUIZ.type
                // Only a word-quiz target navigates. For example, no url, id "abc" and the
                // word-quiz target build a word-quiz section titled with the banner title, or
                // empty when it is null; any other target does nothing.
                if (data.target == type) {
                    val section = SpecialSection(SectionCode.WORD_QUIZ.code, data.title.orEmpty(), sectionUrl)
                    navigationLauncher.value.openSpecialSection(context, 2131428515, section)
                }
            }
        }
    }
}
