package sg.com.selsadex.appbt.views.details.fragments

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.loadAd
import com.welredor.android.Welredor
import com.welredor.android.ads.addWelredorTargeting
import com.sph.rewardsmodule.model.CampaignPage
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.domains.addMobWebviewParam
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.appbt.flagpole.AppPaywallFeatureConfig
import sg.com.selsadex.appbt.flagpole.PaywallConfig
import sg.com.selsadex.appbt.flagpole.PrebidAdsConfig
import sg.com.selsadex.composescreen.card.model.DisplayType
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.appbt.views.bnavigation.home.ArticleRequest
import sg.com.selsadex.appbt.views.bnavigation.home.ErrorEvent
import sg.com.selsadex.appbt.views.bnavigation.menu.CampaignWebViewInterface
import sg.com.selsadex.appbt.views.bookmarks.dialog.BookmarkMessageDialog
import sg.com.selsadex.appbt.views.details.ArticleDetailsUrlClient
import sg.com.selsadex.appbt.views.details.ButtonViewStates
import sg.com.selsadex.appbt.views.details.ArticleDetailsEventType
import androidx.lifecycle.MutableLiveData
import sg.com.selsadex.appbt.views.details.usecases.ArticleBannerAdsUseCase
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.network.model.internal.DataResponse
import sg.com.selsadex.network.model.rewards.CampaignServerResponse
import sg.com.selsadex.platformdata.enums.UserType
import sg.com.selsadex.platformdata.models.network.AISummary
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import app.ads.BannerAdHolder
import ads.TemplateAdListener
import api.CampaignResponseMapper
import sg.com.selsadex.appbt.views.bookmarks.dialog.BookmarkDialog
import callbacks.CallbackAdapter
import callbacks.CampaignCacheWriter
import bindings.CoverBinding
import events.UiEvent
import flagpole.getLowerCaseName
import gamification.CampaignCallback
import rewards.campaign2.CampaignFormState
import gamification.GamificationJsInterface
import gamification.GamificationWebViewClient
import gamification.JourneyCompleted
import app.util4.AppHelper
import sg.com.selsadex.appbt.views.details.fragments.AdTemplateController
import observers.CampaignStateObserver
import app.analytics.welredor.WelredorTracker
import app.time.TimeProvider
import analytics.AnalyticsTracker
import sg.com.selsadex.appbt.utils.WebViewUtil
import app.ui.binding.DetailScreenBinding
import app.util5.AppUtils.Companion.setupPanoptesWebView

open class ArticleDetailsFragmentView(
    loginManager: LoginManager,
    lifecycleOwner: LifecycleOwner,
    clock: TimeProvider

) : AbstractArticleDetailsView(loginManager, lifecycleOwner, clock) {

    var appLinkSpan: PaywallLinkSpan? = null
    var registerLinkSpan: PaywallLinkSpan? = null
    var adsLoaded: Boolean = false

    /**
     * The paywall links that the reader taps; the article's fragment acts on them.
     */
    val paywallEvents = MutableLiveData<ArticleDetailsEventType>()

    private val bookmarkDialog: BookmarkDialog by inject()

    val paywallConfig: PaywallConfig by inject(named(AppPaywallFeatureConfig.PAYWALL.getLowerCaseName()))
    private val gamificationEnabled: Boolean by inject(named(AppBooleanFlag.ENABLE_GAMIFICATION.getLowerCaseName()))
    private val ctaViewEnabled: Boolean by inject(named(AppBooleanFlag.ENABLE_CTA_VIEW.getLowerCaseName()))
    private val aiSummaryEnabled: Boolean by inject(named(AppBooleanFlag.ENABLE_AI_SUMMARY.getLowerCaseName()))

    private val adTemplateViewHolder: AdTemplateController by inject()

    /** The ad targeting keys (default tags and page type), resolved before an ad request is built. */
    private val targetKeyProvider: Lazy<AnalyticsTracker> = inject()

    /** Opens the external address of an article that lives outside the app. */
    private val urlHandler: Lazy<WebViewUtil> = inject()

    /** The native template ad slot of the article page. */
    val nativeAds: AdTemplateController get() = adTemplateViewHolder

    private val gamificationViewModel: CampaignFormState by inject()

    init {
        gamificationViewModel.userAgentSuffix = PublicationDefaults.appInfo.userAgentSuffix
    }

    /**
     * An ArticleRequest sets the bookmark icon checked or enabled from its flag, and an ErrorEvent
     * shows a message. Any other event disables the icon.
     */
    final override fun onEvent(event: UiEvent) {
        when (event) {
            is ArticleRequest -> {
                if(event.enabled){
                    updateBookmarkButton(ButtonViewStates.CHECKED)
                }else{
                    updateBookmarkButton(ButtonViewStates.ENABLED)
                }
            }
            is ErrorEvent -> {
                // The cast throws ClassCastException if the injected BookmarkDialog is not a
                // BookmarkMessageDialog. Without a root layout, no dialog is shown.
                rootLayout?.let {
                    (bookmarkDialog as BookmarkMessageDialog).show(it.context, event.ex)
                }
            }
            else -> {
                updateBookmarkButton(ButtonViewStates.DISABLED)
            }
        }
    }

    final override fun setButtonStates(states: ButtonViewStates) {
        rootLayout?.findViewById<AppCompatImageButton>(R.id.bookmark_button)?.let { button ->
            when (states.ordinal) {
                0 -> {
                    button.visibility = View.VISIBLE
                    button.isEnabled = true
                    button.isSelected = false
                }
                1 -> {
                    button.visibility = View.GONE
                    button.isEnabled = false
                    button.isSelected = false
                }
                else -> {
                    button.visibility = View.VISIBLE
                    button.isEnabled = true
                    button.isSelected = true
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val binding = CoverBinding.inflate(inflater, parent)
        coverBinding = binding
        // rootLayout and coverBinding are assigned before setupViews and the paywall update
        // because those read rootLayout. implView is created only when the root is present.
        rootLayout = binding.root as ConstraintLayout?
        rootLayout?.let {
            webViewHolder = DetailScreenBinding.bindArticle(
                binding.detailScreen.root as ConstraintLayout
            )
            implView = CoverStore(this, it, this, PublicationDefaults.tmTagId.value, clock)
        }
        setupViews()
        attachScrollListeners()
        updatePaywallViews()
        val holder = coverBinding!!
        updatePaywallViews()
        return holder.root as ConstraintLayout
    }

    fun updateBookmarkButton(states: ButtonViewStates) {
        rootLayout?.findViewById<AppCompatImageButton>(R.id.stbt_bookmark_icon)?.let { button ->
            when (states.ordinal) {
                0 -> {
                    button.isEnabled = true
                    button.isSelected = false
                }
                1 -> {
                    button.isEnabled = false
                    button.isSelected = false
                }
                else -> {
                    button.isEnabled = true
                    button.isSelected = true
                }
            }
        }
    }

    fun loadAdsAndCampaign() {
        val root = rootLayout
        // Ads and the campaign load once per view. Several bind paths call this, and a call before
        // resume or before the root exists does nothing, so a later call can still load.
        if (root != null && isResumed && !adsLoaded) {
            if (ctaViewEnabled) {
                targetKeyProvider.value
                // The mapping goes by ordinal, so reordering UserType changes the targeting.
                // Ordinals 0 and 1 send "Y", ordinal 2 sends "R", and any other sends "N".
                val subscriber = when (loginManager.session.getUserType().ordinal) {
                    0, 1 -> "Y"
                    2 -> "R"
                    else -> "N"
                }
                val isTablet = AppUtils.applicationContext.resources?.getBoolean(R.bool.is_tablet) ?: false
                val stAppAdsAdUnitId = if (isTablet) {
                    "/5908/stapp_androidtablet/native_subscription"
                } else {
                    "/5908/stapp_android/native_subscription"
                }
                adTemplateViewHolder.apply {
                    adUnitId = stAppAdsAdUnitId
                    adTemplateId = "11910054"
                    adView = root.findViewById<View>(R.id.ad_view)
                    // An existing builder is reused, so custom targeting from an earlier request
                    // stays on it.
                    if (requestBuilder == null) {
                        requestBuilder = AdManagerAdRequest.Builder()
                    }
                    requestBuilder!!.addCustomTargeting("subscriber", subscriber)
                    adLoadBuilder = AdLoader.Builder(context, adUnitId).also {
                        it.withAdListener(TemplateAdListener(this, 1))
                    }
                    adLoadBuilder.forCustomTemplateAd(adTemplateId, CallbackAdapter(this, 5), null)
                    if (requestBuilder == null) {
                        requestBuilder = AdManagerAdRequest.Builder()
                    }
                    val request = requestBuilder!!.build()
                    val loader = adLoadBuilder.build()
                    loader.loadAd(request)
                }
            }
            if(gamificationEnabled){
                val campaignPage = CampaignPage.Article
                val container = root.findViewById<FrameLayout>(R.id.gamification_webview)!!
                val navigationHandler = CampaignWebViewInterface(root.context, campaignPage)
                val owner = lifecycleOwner
                // Inflating with attachToRoot false returns the layout's own root, which the cast
                // below requires to be a WebView.
                val webViewRoot = LayoutInflater.from(container.context)
                    .inflate(R.layout.layout_gamification_webview, container, false)
                container.addView(webViewRoot)
                if (webViewRoot == null) {
                    throw NullPointerException("rootView")
                }
                val webView = webViewRoot as WebView
                val campaignViewModel = gamificationViewModel.campaignViewModel
                // The interface is exposed to page script as the global "Android".
                webView.addJavascriptInterface(GamificationJsInterface(campaignViewModel, navigationHandler), "Android")
                webView.settings.javaScriptEnabled = true
                val userAgentString = webView.settings.userAgentString
                // The suffix is copied from PublicationDefaults in init, so a change after construction is
                // not seen here.
                webView.settings.userAgentString = userAgentString + " " + gamificationViewModel.userAgentSuffix
                webView.webViewClient = GamificationWebViewClient(campaignViewModel)
                // Pinning text zoom at 100 keeps the system font scale from resizing the campaign
                // page.
                webView.settings.textZoom = 100
                campaignViewModel.campaignState.observe(owner, CampaignStateObserver(0, container, webView))

                val viewModel = gamificationViewModel.campaignViewModel
                val journeyDataSource = viewModel.journeyRepository.dataSource
                // A missing timestamp reads as 0L, which is never today, so the campaign is
                // fetched. A journey completed today posts JourneyCompleted without any fetch.
                if (!DateUtils.isToday(
                        journeyDataSource.campaignPrefs.prefs.getLong("pref_key_gamification_journey_completed_time", 0L)
                    )
                ) {
                    val campaignDataSource = viewModel.campaignRepository.dataSource
                    var campaignSingle: Single<*>? = null
                    // A campaign cached within the last 30 minutes is reused instead of fetched again
                    val cachedCampaign = campaignDataSource.campaignPrefs.getCachedCampaign(campaignPage)
                    // The age check is inclusive, so a cache exactly 30 minutes old is still
                    // reused. A savedAt later than the device clock gives a negative age and is
                    // also reused.
                    if (cachedCampaign != null && Date().time - cachedCampaign.savedAt <= 1800000L) {
                        campaignSingle = Single.just(cachedCampaign.response)
                    }
                    if (campaignSingle == null) {
                        val pageName = campaignPage.pageName
                        val campaignApi = campaignDataSource.campaignApi
                        val appKey = campaignApi.config.appKey
                        val campaign: Single<DataResponse<CampaignServerResponse>> =
                            campaignApi.service.getCampaign(appKey, pageName)
                        // Only the network path runs the mapper and then the cache writer, so
                        // reusing a cached response never refreshes its savedAt.
                        val mapped = campaign.map(CampaignResponseMapper(0))
                        campaignSingle = mapped.map(CampaignCacheWriter(campaignDataSource, campaignPage))
                    }
                    val scheduler = Schedulers.io()
                    val scheduled = campaignSingle.subscribeOn(scheduler).observeOn(scheduler)
                    val tracked = scheduled.doOnSubscribe(CampaignCallback(viewModel, 0))
                    val disposable = tracked.subscribe(
                        CampaignCallback(viewModel, 1),
                        CampaignCallback(viewModel, 2)
                    )
                    // The subscription is owned by the view model's disposables, so it is released
                    // with the view model rather than with this view.
                    viewModel.disposables.add(disposable)
                } else {
                    viewModel.campaignState.postValue(JourneyCompleted)
                }
            }
            // This is set even when both feature flags are off, so later calls return without
            // work.
            adsLoaded = true
        }
    }

    final override fun bindArticleDetail(detail: ArticleDetail?) {
        var bannerAdLoader: BannerAdHolder? = null
        // Story cards skip the banner but still request positions and load the template ad and
        // campaign.
        if (detail?.display?.type != DisplayType.STORY_CARD.value) {
            val root = rootLayout
            // subscription == null limits the banner to one load. When the Prebid config is empty,
            // subscription stays null and the next bind tries again.
            if (root != null && subscription == null && isResumed && detail != null) {
                val context = root.context
                targetKeyProvider.value
                val useCase: ArticleBannerAdsUseCase = loginUseCase
                val tagPrefix = PublicationDefaults.appInfo.appName.lowercase() + "_"
                val prebidAdsConfig: PrebidAdsConfig = useCase.prebidConfig.value
                // With an empty account id or no ad sizes, no banner loader is created and no
                // banner request is made.
                if (prebidAdsConfig.accountId.isNotEmpty() && prebidAdsConfig.adSizes.isNotEmpty()) {
                    bannerAdLoader = BannerAdHolder(context)
                    bannerAdLoader.setPrebidConfig(
                        useCase.prebidConfig.value.accountId,
                        useCase.prebidConfig.value.hostUrl
                    )
                    bannerAdLoader.setAdSizes(useCase.prebidConfig.value.adSizes)
                    bannerAdLoader.addTargeting("page", "article")
                    bannerAdLoader.addTargeting("tmtags", AppUtils.joinKeywords(detail.keywords))
                    bannerAdLoader.addTargeting("gs_channels", detail.sentiment.keywords)
                    // For example, with app name "News", the prefix is "news_", and a documentId
                    // of "news_123" is sent as "123".
                    bannerAdLoader.addTargeting("tmarticleid", detail.documentId.removePrefix(tagPrefix))
                    bannerAdLoader.addTargeting("contentUrl", detail.url)
                    bannerAdLoader.addTargeting("dfp_cc_id", useCase.ccIdProvider.value.getPid())
                    val useCaseLoginManager = useCase.loginManager
                    bannerAdLoader.addTargeting(
                        "paywall_hit", if (!useCaseLoginManager.isLoggedIn() && detail.isPaid) {
                            "yes"
                        } else {
                            "no"
                        }
                    )
                    // This uses the same ordinal mapping as the native template ad, so keep the
                    // two in step when UserType changes.
                    val subscriber = when (useCaseLoginManager.session.getUserType().ordinal) {
                        0, 1 -> "Y"
                        2 -> "R"
                        else -> "N"
                    }
                    bannerAdLoader.addTargeting("subscriber", subscriber)
                    bannerAdLoader.addPreviewTargeting(AppHelper.previewMode)
                    val requestBuilder = bannerAdLoader.requestBuilder
                    // The test ids are added only when set, so normal requests carry neither key.
                    AppHelper.testAdId?.let { adId ->
                        requestBuilder.addCustomTargeting("test_adid", adId)
                    }
                    AppHelper.testPlacementId?.let { plId ->
                        requestBuilder.addCustomTargeting("test_plid", plId)
                    }
                    // The cast throws if the provider is another implementation. A null Welredor
                    // instance leaves the request without its targeting.
                    val welredor: Welredor? = (useCase.welredorProvider.value as WelredorTracker).welredor
                    if (welredor != null) {
                        requestBuilder.addWelredorTargeting(welredor)
                    }
                }
                if (bannerAdLoader != null) {
                    bannerAdLoader.container = root.findViewById<RelativeLayout>(R.id.cover_ad_container)
                    bannerAdLoader.loadAd()
                }
                subscription = bannerAdLoader
            }
        }
        requestPositions()
        loadAdsAndCampaign()
    }

    fun handleContentState(state: UiEvent) {
        val isArticleDetailState = state is ArticleDetailActivityEvent
        if (isArticleDetailState) {
            bindArticleContent(state.articleDetail)
            loadAdsAndCampaign()
        } else if (state is ArticleDetailSharingEvent) {
            bindArticleContent(state.articleDetail)
            loadAdsAndCampaign()
        } else if (state is ArticleDetailLinkEvent) {
            // A link event without an article skips binding, but still loads ads and the campaign.
            state.articleDetail?.let {
                bindArticleContent(it)
            }
            loadAdsAndCampaign()
        }
        if (isArticleDetailState) {
            displayArticle(state.articleDetail, state.articleDetail.body, true, state.activity!!)
        } else if (state is ArticleDetailSharingEvent) {
            // Sharing events show only contentPreview, while the detail state gets the full body
            // and true.
            displayArticle(state.articleDetail, state.articleDetail.contentPreview, false, state.activity!!)
        } else if (state is ArticleDetailLinkEvent) {
            val article = state.articleDetail
            // With an article, the content is rendered natively and the method returns. Without
            // one, or without implView, it falls through to loading state.url in the offline web
            // view.
            if (article != null) {
                rootLayout?.also {
                    AbstractArticleDetailsView.findErrorContainer(it).visibility = View.GONE
                    AbstractArticleDetailsView.findShimmerLayout(it).visibility = View.GONE
                }
                implView?.render(article, false, galleryListener, adListener, null, null)
                val contentView = implView
                if (contentView != null) {
                    contentView.layout.apply {
                        findViewById<View>(R.id.webview_header_wrapper)!!.visibility = View.VISIBLE
                        BaseArticleContentView.findViewGroup(this).visibility = View.VISIBLE
                        findViewById<WebView>(R.id.offline_webview)?.visibility = View.GONE
                        findViewById<View>(R.id.webview_header_bookmark)!!
                            .setOnClickListener(com.valtalia.bookmark.view.ViewClickListener(12, contentView, article))
                        val link = context.getString(R.string.soup_link)
                        // soup_link is used as a format string with the headline as its argument.
                        findViewById<AppCompatTextView>(R.id.article_title)!!.text = link.format(article.headline)
                    }
                    return
                }
            }
            implView?.apply {
                val articleUrl = state.url
                BaseArticleContentView.findViewGroup(layout).visibility = View.GONE
                layout.findViewById<WebView>(R.id.offline_webview)?.visibility = View.VISIBLE
                layout.findViewById<View>(R.id.webview_toolbar)
                val toolbar: View = layout.findViewById<View>(R.id.webview_toolbar)!!
                val parent = parentView
                toolbar.visibility = View.GONE
                val webView = layout.findViewById<WebView>(R.id.offline_webview)
                if (webView != null) {
                    webView.settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        allowFileAccess = true
                    }
                    webView.webChromeClient = FullscreenVideoChromeClient(webView, parent.lifecycleOwner)
                    setupPanoptesWebView(
                        webView,
                        ArticleDetailsUrlClient(navigationListener),
                        panoptes.value,
                        emptyMap<String, String>()
                    )
                    webView.loadUrl(articleUrl.addMobWebviewParam())
                }
            }
        } else if (state is ArticleDetailUrlEvent) {
            val root = rootLayout
            if (root != null) {
                val context = root.context
                val article = state.articleDetail
                // The article's external URL wins over state.url, and a missing section is passed
                // as "". The hosting activity is finished after the hand-off, so the detail screen
                // closes.
                val externalUrl = article?.externalUrl ?: state.url
                val handler = urlHandler.value
                val sectionName = article?.section?.name ?: ""
                AppUtils.openExternalUrl(context, loginManager, externalUrl, handler, sectionName, state.articleDetail)
                (root.context as? Activity)?.finish()
            }
        }
    }


    fun updatePaywallViews() {
        rootLayout?.also { view ->
            val session = loginManager.session
            // LITE and PAID readers see no login prompt. REGISTERED readers get the subscribe-only
            // text, and everyone else gets subscribe plus register links.
            if (loginManager.session.getUserType() == UserType.LITE || session.getUserType() == UserType.PAID) {
                view.findViewById<AppCompatTextView>(R.id.content_blocker_login)?.visibility = View.GONE
            } else {
                view.findViewById<AppCompatTextView>(R.id.content_blocker_login)?.apply {
                    visibility = View.VISIBLE
                    movementMethod = LinkMovementMethod.getInstance()
                    val context = view.context
                    val subscribeKeyword = paywallConfig.subscribeText
                    val registerKeyword = context.getString(R.string.article_detail_paywall_register)
                    val subscribeTextColor = ContextCompat.getColor(context, R.color.paywall_subscribe_text_color)
                    val fullText: String
                    val spannableString: SpannableString
                    if (session.getUserType() == UserType.REGISTERED) {
                        fullText = context.getString(R.string.article_detail_paywall_subscribe, subscribeKeyword)
                        spannableString = SpannableString(fullText)
                    } else {
                        fullText = context.getString(
                            R.string.article_detail_paywall_login_register, subscribeKeyword, registerKeyword
                        )
                        spannableString = SpannableString(fullText)
                        registerLinkSpan = PaywallLinkSpan(this@ArticleDetailsFragmentView, ArticleDetailsEventType.LOGIN)
                        // The formatted string must contain the keyword verbatim. Otherwise
                        // indexOf returns -1 and setSpan throws. Only the first occurrence is
                        // styled.
                        val startIndex = fullText.indexOf(registerKeyword)
                        val endIndex = startIndex + registerKeyword.length
                        spannableString.setSpan(registerLinkSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.setSpan(ForegroundColorSpan(subscribeTextColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    appLinkSpan = PaywallLinkSpan(this@ArticleDetailsFragmentView, ArticleDetailsEventType.SUBSCRIBE)
                    // The same rule applies to subscribeKeyword, which both texts embed.
                    val startIndex = fullText.indexOf(subscribeKeyword)
                    val endIndex = startIndex + subscribeKeyword.length
                    spannableString.apply {
                        setSpan(appLinkSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(ForegroundColorSpan(subscribeTextColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    text = spannableString
                }
            }
            view.findViewById<AppCompatTextView>(R.id.content_blocker_body)?.text = paywallConfig.title
            view.findViewById<AppCompatTextView>(R.id.content_blocker_tag_line)?.text = paywallConfig.details
            AbstractArticleDetailsView.findAdButton(view).text = paywallConfig.subscribeButtonText
            view.findViewById<AppCompatTextView>(R.id.disclaimer)?.text = paywallConfig.termsAndConditionsText
            val colorString = paywallConfig.subscribeButtonColor
            var colorInt: Int? = null
            // A color string Color.parseColor rejects leaves the button's existing tint unchanged.
            try {
                colorInt = Color.parseColor(colorString)
            } catch (_: IllegalArgumentException) {
            }
            if (colorInt != null)
                DrawableCompat.setTint(AbstractArticleDetailsView.findAdButton(view).background, colorInt)
        }
    }

    fun bindArticleContent(detail:ArticleDetail) {
        // Type matching ignores case, and any unknown type falls back to the news layout.
        val template = when (detail.display.type.lowercase()) {
            "feature" -> R.layout.dl_content_feature
            "blog" -> R.layout.dl_content_blog
            "storycard" -> R.layout.dl_content_storycard
            else -> R.layout.dl_content_news
        }
        rootLayout?.also { root ->
            root.findViewById<ConstraintLayout>(R.id.article_content_layout)!!.removeAllViewsInLayout()
            val inflater = LayoutInflater.from(root.context)
            val content = inflater.inflate(
                template,
                root.findViewById<ConstraintLayout>(R.id.article_content_layout), false
            )
            root.findViewById<ConstraintLayout>(R.id.article_content_layout)!!.addView(content)

            if (detail.display.type == DisplayType.STORY_CARD.value) {
                // INVISIBLE keeps the report layout's space, so views constrained to it stay in
                // place.
                root.findViewById<ConstraintLayout>(R.id.report_layout)?.visibility = View.INVISIBLE
                root.findViewById<View>(R.id.reading_time_divider)?.visibility = View.GONE
            }
        }
        if(aiSummaryEnabled) {
            val summary: AISummary? = detail.aiSummary
            if (summary != null) {
                // The summary is composed only when both headline and body are non-empty.
                // Otherwise the compose view is left untouched.
                if (summary.headline.isNotEmpty() && summary.body.isNotEmpty()) {
                    rootLayout?.findViewById<ComposeView>(R.id.article_ai_summary_view)?.setContent {
                        ArticleSummaryContent(
                            summary = summary,
                            parent = this@ArticleDetailsFragmentView,
                            articleDetail = detail
                        )()
                    }
                }
            }
        }
    }
}
