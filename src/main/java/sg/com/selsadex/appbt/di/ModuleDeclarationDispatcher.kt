package sg.com.selsadex.appbt.di

import analytics.AnalyticsTracker
import android.content.SharedPreferences
import app.analytics.CampaignAnalyticsTracker
import app.analytics.welredor.WelredorTracker
import app.api.tm.ArticleApiClient
import app.article2.ArticleTracker
import app.biometric2.BiometricDialogFactory
import app.card.ui.BaseCardView
import app.device.DeviceIdProvider
import app.di2.DispatchingLambda
import app.feed2.FeedRepoHolder
import app.functions.PushSyncController
import app.perf.TraceRegistry
import app.podcast3.QueuedPodcastHandler
import sg.com.selsadex.appbt.views.podcast.PodcastPlayerCallback
import app.publication.PublicationDependencies
import app.publication2.PublicationRepository
import app.time.TimeProvider
import app.tracking.lotame.LotameProfile
import app.ui.layout.VisibleScreenPadding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import dialogs.DefaultLoginDialogFactory
import sg.com.selsadex.loginmodule.dialogs.login.LoginDialogFactory
import errors.ErrorHandler
import firebaseinstance.FirebaseInstanceProvider
import login.session.EpaperPurgeOwner
import media.MediaCache
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import push.TopicSubscriber
import sg.com.selsadex.appbt.analytic.AnalyticConstants
import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.appbt.base.composeCardParser.TitleCardParser
import sg.com.selsadex.appbt.casting.CastingStatusFlow
import sg.com.selsadex.appbt.data.db.BTAppDatabase
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.appbt.domains.AppDomainConfig
import sg.com.selsadex.appbt.domains.CardDataMapper
import sg.com.selsadex.appbt.domains.CardSizesMatcher
import sg.com.selsadex.appbt.domains.DeviceIdStore
import sg.com.selsadex.appbt.domains.PanoptesInitializer
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.CableCarBaseUrlSource
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic.GetNewRelicAccessTokenUseCase
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic.NewRelicRemoteConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic.SetupNewRelicUseCase
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.onesignal.GetOneSignalAppIdUseCase
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.onesignal.OneSignalRemoteConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain.GetOutbrainPartnerKeyUseCase
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain.OutbrainRemoteConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain.SetupOutbrainUseCase
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee.GetPdfRadaeeInfoUseCase
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee.PdfRadaeeConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee.SetupPdfRadaeeUseCase
import sg.com.selsadex.appbt.domains.push.data.PushRegistrationRepository
import sg.com.selsadex.appbt.domains.usecases.AppInitDependencies
import sg.com.selsadex.appbt.domains.usecases.ContextHolder
import sg.com.selsadex.appbt.domains.usecases.ErrorBeautifierComponent
import sg.com.selsadex.appbt.domains.usecases.ExpandUrlComponent
import sg.com.selsadex.appbt.domains.usecases.IsUserAnonymousUseCase
import sg.com.selsadex.appbt.domains.usecases.SearchDependencies
import sg.com.selsadex.appbt.domains.usecases.SubscriptionUseCaseImpl
import sg.com.selsadex.appbt.domains.usecases.UseCaseMarker
import sg.com.selsadex.appbt.domains.usecases.UseCaseNoop
import sg.com.selsadex.appbt.domains.usecases.UseCasePlaceholder
import sg.com.selsadex.appbt.domains.usecases.VisitorIdTracker
import sg.com.selsadex.appbt.inapppurchase.billing.BillingErrorDialog
import sg.com.selsadex.appbt.inappupdate.InAppUpdater
import sg.com.selsadex.appbt.pushnotification.AnalyticHelperHolder
import sg.com.selsadex.appbt.pushnotification.NotificationPermissionHelper
import sg.com.selsadex.appbt.pushnotification.PushComponent
import sg.com.selsadex.appbt.pushnotification.firebase.util.NotificationsManager
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.FirebaseMessagingSubscription
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.OneSignalSubscription
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionManager
import sg.com.selsadex.appbt.utils.BaseDeepLinkUtils
import sg.com.selsadex.appbt.utils.UtilsMarker
import sg.com.selsadex.appbt.utils.connectivity.ConnectivityHelper
import sg.com.selsadex.appbt.utils.connectivity.ConnectivityHelperImpl
import sg.com.selsadex.appbt.utils.dialog.DialogFactory
import sg.com.selsadex.appbt.utils.dialog.DialogFactoryImpl
import sg.com.selsadex.appbt.utils.dialog.DialogHelper
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.aaid.AaidMarker
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.account.epapersettings.ApplicationHolder
import sg.com.selsadex.appbt.views.bnavigation.account.epapersettings.EpaperSettingsViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.AccountUseCases
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.BiometricHandler
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsItemFactory
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsUseCases
import sg.com.selsadex.appbt.views.bnavigation.discover.DiscoverAnalyticsViewModel
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.usecase.ProgressDialogUseCase
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.ZipDownloadMapperHolder
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.repo.DownloadedPdfRepoImpl
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.repo.DownloadedPdfRepoState
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.viewmodel.DownloadedPdfViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.HomeAnalyticsDelegate
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.TmViewPagerHomeViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.ViewPagerSectionFeed
import sg.com.selsadex.appbt.views.bnavigation.main.SecurityProviderObserverImpl
import sg.com.selsadex.appbt.views.bnavigation.media.MediaHomeViewModel
import sg.com.selsadex.appbt.views.bnavigation.onboarding.OnBoardingAnalytics
import sg.com.selsadex.appbt.views.bnavigation.onboarding.OnBoardingViewModel
import sg.com.selsadex.appbt.views.bnavigation.quiz.WordQuizViewModel
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.SectionFeedAnalytics
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.SectionFeedViewModel
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.AddPodcastsToDbInjector
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedNavigation
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedNavigator
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedUtils
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionNavigator
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.TmPodcastUseCase
import sg.com.selsadex.appbt.views.bnavigation.visualstories.VisualStoriesAnalytics
import helpers.ReelsClickTracker
import sg.com.selsadex.appbt.views.bnavigation.visualstories.VisualStoriesViewModel
import sg.com.selsadex.appbt.views.bookmarks.BookmarkClickTracker
import sg.com.selsadex.appbt.views.bookmarks.dialog.BookmarkDialog
import sg.com.selsadex.appbt.views.bookmarks.dialog.BookmarkDialogStub
import sg.com.selsadex.appbt.views.details.ArticleAnalyticBase
import sg.com.selsadex.appbt.views.details.fragments.AdTemplateController
import sg.com.selsadex.appbt.views.details.usecases.DetailsViewHolder
import sg.com.selsadex.appbt.views.details.usecases.WordQuizDateUseCase
import sg.com.selsadex.appbt.views.feed.FeedNavigator
import sg.com.selsadex.appbt.views.login.ActivityDetailsLoginHandler
import sg.com.selsadex.appbt.views.login.WebLoginResponseHandler
import sg.com.selsadex.appbt.views.login.usecase.BiometricDialogProvider
import sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.appbt.views.podcast.PodcastNotificationReceiver
import sg.com.selsadex.appbt.views.search.SearchViewModel
import sg.com.selsadex.composescreen.screen.discover.DiscoverViewModel
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.platform.android.panoptes.PanoptesHandle
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl
import sg.com.selsadex.platformdata.models.cards.CardParserOptions
import sg.com.selsadex.texttospeech.TextToSpeechService
import app.bookmarks.BookmarksLoader
import app.bookmarks.RoomBookmarkStorage
import app.database.factory.AppDatabaseDaos
import wordquiz.WordQuizPreferences
import weblogin.WebLoginModuleParams
import app.network3.PublicationApiUrls
import org.koin.android.ext.koin.androidApplication
import sg.com.selsadex.loginmodule.external.utils.LoginUtils
import sg.com.selsadex.network.model.login.OAuthLoginRequest
import notification.NotificationSettings
import jwtauth.JwtAuthInterceptor
import login.session.LoginDataSource
import storage.StorageProvider
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionDataProvider
import sg.com.selsadex.appbt.domains.usecases.SharedPreferencesHolder
import sg.com.selsadex.bigbrother.welredor.WelredorPageTracker
import sg.com.selsadex.appbt.views.login.QuotaExceededTracker
import ads.ArticleDetailsNativeData
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import sg.com.selsadex.appbt.analytic.AppNameProvider
import network.pixel.CarbonPixelApiClient
import com.squareup.moshi.Moshi
import app.prefs.PreferencesStore
import app.tnc.TncPreferences
import koin.bridge.CacheCleaner
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsVideoAutoplayUseCase
import app.feed.cards.BookmarkCardFeedParser
import app.feed.cards.CardDataMaker
import app.feed.cards.CardFeedParser
import app.feed.cards.UncategorizedCardFeedParser
import app.feed.FeedReporter
import app.feed.state.FeedBookmarkStore
import analytics.BookmarkAnalytics
import analytics.QuizViewState
import quiz.QuizManager
import sg.com.selsadex.appbt.views.feed.FeedService
import sg.com.selsadex.appbt.views.bookmarks.BookmarksUseCase
import sg.com.selsadex.platformdata.models.bookmark.BookmarkStorage
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedListener
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import screen.VisibleScreenViewModel
import sg.com.selsadex.appbt.views.details.ArticleDetailViewModel
import sg.com.selsadex.appbt.views.details.ArticleDetailsController
import sg.com.selsadex.appbt.views.details.ArticleDetailsViewModel
import sg.com.selsadex.appbt.views.details.ArticleDetailsControllerImpl
import sg.com.selsadex.appbt.views.details.ArticleManagementUseCase
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragmentView
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragmentViewModel
import sg.com.selsadex.appbt.views.details.fragments.DetailsViewContract
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleDetailsScrollDepthAnalyticsLogger
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleWebViewSubscribeEshopClickListener
import sg.com.selsadex.appbt.views.details.fragments.listeners.DetailsFragmentListener
import sg.com.selsadex.appbt.views.details.outbrain.OutbrainSectionHeader
import sg.com.selsadex.appbt.views.details.outbrain.OutbrainWidgetData
import analytics.tracking.ClickTracker
import android.app.Activity
import android.net.ConnectivityManager
import androidx.lifecycle.Observer
import app.adapter.PayloadHolder
import app.campaign.CampaignCache
import app.di4.AppContainer
import app.network.NetworkStateCallback
import app.storage2.AppStorageService
import com.brightcove.player.edge.Catalog
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.koin.androidContext
import sg.com.selsadex.appbt.domains.usecases.SyncCssUseCase
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.AppearanceUseCase
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.AutoDownloadUseCase
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperAnalytics
import sg.com.selsadex.appbt.views.bnavigation.epaper.ExtendedEpaperViewModel
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverAnalyticsTracker
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverCallback
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverParentView
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.BaseCoverParentView
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.FragmentErrorHandler
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverErrorHandler
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverParentViewImpl
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.EpaperCoverViewModel
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.adapters.CoverViewPagerAdapter
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivity
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivityView
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailShareManager
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.EPaperAnalytics
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.EPaperDetailViewModel
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.PdfDownloader
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.EpaperDetailHelper
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.EpaperDetailUseCaseHolder
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views.EpaperDetailPresenter
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views.EpaperDetailView
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl.MediaHelper
import sg.com.selsadex.appbt.views.bnavigation.navcontroller.PodcastPlayerStateHandler
import sg.com.selsadex.appbt.views.brightcove.BrightCoveVideoManagerProvider
import sg.com.selsadex.appbt.views.urlPdf.UrlPdfBindingHolder
import sg.com.selsadex.appbt.views.urlPdf.UrlPdfViewModel
import sg.com.selsadex.appbt.views.brightcove.BrightCoveViewModel
import sg.com.selsadex.appbt.views.details.usecases.ArticleSpeechController
import sg.com.selsadex.appbt.views.details.usecases.ArticleViewUseCase
import sg.com.selsadex.appbt.views.details.usecases.ArticleBookmarkUseCase
import sg.com.selsadex.appbt.views.details.usecases.ArticleDetailUseCases
import sg.com.selsadex.appbt.views.details.usecases.ArticleDetailUseCasesImpl
import sg.com.selsadex.appbt.views.details.usecases.ArticleShareHandler
import sg.com.selsadex.appbt.views.details.usecases.ArticleStateUseCase
import sg.com.selsadex.appbt.views.details.usecases.BookmarkUseCase
import sg.com.selsadex.appbt.views.details.usecases.LoggedOutChecker
import sg.com.selsadex.appbt.views.details.usecases.SwipeTooltipStore
import sg.com.selsadex.appbt.views.login.web.WebLoginHolder
import sg.com.selsadex.appbt.views.search.SearchAnalyticsTracker
import sg.com.selsadex.appbt.views.webView.WebViewAnalytics
import sg.com.selsadex.appbt.views.webView.WebViewStateHandler
import sg.com.selsadex.appbt.views.webView.WebViewViewModel
import sg.com.selsadex.dalvovik.downloader.page.PageDownloader
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloader
import sg.com.selsadex.dalvovik.main.DalvoVikComponent
import sg.com.selsadex.download.models.ZeusConfig
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.PaperBoy
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState
import sg.com.selsadex.platformdata.enums.Publication
import tracking.ArticleReadTracker
import usecase.GetCampaignUseCase
import app.database.factory.PublicationRepository as SearchRepository
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.tutorial.TriggerScreen
import tutorial.ConfigurableTutorialTrigger
import tutorial.PreferenceTutorialTrigger
import tutorial.ResourceIds
import tutorial.SettingsTutorialTrigger
import tutorial.TutorialTrigger

/**
 * The declarations of the shell's two Koin modules. Each definition body is one branch of a
 * definition dispatcher (KoinDefinitions, KoinDefinitionDispatcher, KoinDefinitionFactory,
 * AppModuleDefinitionFactory, DefinitionDispatcher2); this registers it under the type its callers
 * ask for. [id] 18 declares the services and data the app starts with, any other id the screens'
 * view models, listeners and helpers.
 */
class ModuleDeclarationDispatcher(private val id: Int) : (Module) -> Unit {

    override fun invoke(module: Module) {
        if (id == 18) {
            module.declareServices()
        } else {
            module.declareScreens()
        }
    }

    private fun Module.declareServices() {
        // Modules of DispatchingLambda that no other module declaration loads: push providers,
        // podcast storage and playback, the cast and Bluetooth devices, and the encrypted preferences.
        for (case in intArrayOf(2, 16, 17, 18, 19, 20, 26)) {
            DispatchingLambda(case).invoke(this)
        }

        single {
            // The login module's settings: the app name is the client id, the sign-in page
            // redirects back to the app's login scheme.
            val application = androidApplication()
            val appName = PublicationDefaults.defaultLazyD.value as String
            WebLoginModuleParams(
                application,
                get<ApiKeyProvider>(),
                PublicationApiUrls.getBaseUrl(PublicationDefaults.defaultPublication),
                appName,
                false,
                OAuthLoginRequest(
                    appName = appName,
                    deviceId = LoginUtils.getDeviceId(application, ""),
                    redirectUri = "sg.com.selsadex.appbt://login"
                )
            )
        }
        singleBy<TextToSpeechService>(KoinDefinitions(0))
        singleBy<TimeProvider>(KoinDefinitions(8))
        singleBy<AnalyticsTracker>(KoinDefinitions(16))
        singleBy<WordQuizPreferences>(KoinDefinitions(17))
        singleBy<PanoptesInitializer>(KoinDefinitions(18))
        singleBy<AppDatabaseDaos>(KoinDefinitions(19))
        singleBy<PanoptesImpl>(KoinDefinitions(20)) bind PanoptesHandle::class
        singleBy<RoomBookmarkStorage>(KoinDefinitions(21)) bind BookmarkStorage::class
        singleBy<SubscriptionManager>(KoinDefinitions(23))
        singleBy<OneSignalSubscription>(KoinDefinitions(24))
        singleBy<FirebaseMessagingSubscription>(KoinDefinitions(25))
        singleBy<DialogHelper>(KoinDefinitions(12))

        singleBy<ArticleApiClient>(KoinDefinitionDispatcher(0), named("local"))
        singleBy<ArticleApiClient>(KoinDefinitionDispatcher(1), named("remote"))
        singleBy<ApiKeyProvider>(KoinDefinitionDispatcher(3))
        singleBy<GetOneSignalAppIdUseCase>(KoinDefinitionDispatcher(4))
        singleBy<OneSignalRemoteConfigListener>(KoinDefinitionDispatcher(5))
        singleBy<CastingStatusFlow>(KoinDefinitionDispatcher(6))
        singleBy<GetOutbrainPartnerKeyUseCase>(KoinDefinitionDispatcher(7))
        singleBy<OutbrainRemoteConfigListener>(KoinDefinitionDispatcher(8))
        singleBy<SetupOutbrainUseCase>(KoinDefinitionDispatcher(9))
        singleBy<GetNewRelicAccessTokenUseCase>(KoinDefinitionDispatcher(11))
        singleBy<NewRelicRemoteConfigListener>(KoinDefinitionDispatcher(12))
        singleBy<SetupNewRelicUseCase>(KoinDefinitionDispatcher(13))
        singleBy<GetPdfRadaeeInfoUseCase>(KoinDefinitionDispatcher(14))
        singleBy<PdfRadaeeConfigListener>(KoinDefinitionDispatcher(15))
        singleBy<SetupPdfRadaeeUseCase>(KoinDefinitionDispatcher(16))
        singleBy<PublicationDependencies>(KoinDefinitionDispatcher(20))
        singleBy<PublicationRepository>(KoinDefinitionDispatcher(21))
        singleBy<CardDataMapper>(KoinDefinitionDispatcher(23)) bind CardDataMaker::class
        singleBy<CardSizesMatcher>(KoinDefinitionDispatcher(25))
        singleBy<ActivityLauncherImpl>(KoinDefinitionDispatcher(26)) bind NavigationCallbacks::class
        single { pdfkeys.PdfKeysHolder() }
        singleBy<AppDomainConfig>(KoinDefinitionDispatcher(27))
        singleBy<DialogFactoryImpl>(KoinDefinitionDispatcher(29)) bind DialogFactory::class

        singleBy<EpaperPurgeOwner>(AppModuleDefinitionFactory(0))
        singleBy<BTAppDatabase>(AppModuleDefinitionFactory(1))
        singleBy<AppInitDependencies>(AppModuleDefinitionFactory(2))
        singleBy<WelredorTracker>(AppModuleDefinitionFactory(3))
        singleBy<ApiKeyProvider>(AppModuleDefinitionFactory(4), named("neuron"))
        singleBy<CableCarBaseUrlSource>(AppModuleDefinitionFactory(5))
        singleBy<VisitorIdTracker>(AppModuleDefinitionFactory(6))
        singleBy<WebLoginResponseHandler>(AppModuleDefinitionFactory(10))
        singleBy<SharedPreferences>(AppModuleDefinitionFactory(12))
        singleBy<ApplicationHolder>(AppModuleDefinitionFactory(15))
        singleBy<SearchDependencies>(AppModuleDefinitionFactory(16))
        singleBy<BiometricHandler>(AppModuleDefinitionFactory(21))
        singleBy<DefaultLoginDialogFactory>(AppModuleDefinitionFactory(24)) bind LoginDialogFactory::class
        singleBy<MediaCache>(AppModuleDefinitionFactory(26))
        singleBy<UseCaseNoop>(AppModuleDefinitionFactory(27))
        singleBy<SubscriptionUseCaseImpl>(AppModuleDefinitionFactory(28)) bind UseCaseMarker::class

        singleBy<app.dialog.DialogFactory>(KoinDefinitionFactory(1))
        singleBy<DeviceIdStore>(KoinDefinitionFactory(3))
        singleBy<FirebaseAnalytics>(KoinDefinitionFactory(4))
        singleBy<AnalyticsDataFactory>(KoinDefinitionFactory(5))
        singleBy<LotameProfile>(KoinDefinitionFactory(6))
        singleBy<FirebasePerformance>(KoinDefinitionFactory(7))
        singleBy<TraceRegistry>(KoinDefinitionFactory(8))
        singleBy<AaidMarker>(KoinDefinitionFactory(9))
        singleBy<securestorage.EncryptedPreferences>(KoinDefinitionFactory(15))
        singleBy<FirebaseInstanceProvider>(KoinDefinitionFactory(16))
        singleBy<DeviceIdProvider>(KoinDefinitionFactory(17))
        singleBy<PushSyncController>(KoinDefinitionFactory(18))
        singleBy<TopicSubscriber>(KoinDefinitionFactory(19))
        singleBy<ContextHolder>(KoinDefinitionFactory(20))
        singleBy<PushRegistrationRepository>(KoinDefinitionFactory(21))
        singleBy<AnalyticConstants>(KoinDefinitionFactory(23))
        singleBy<AnalyticHelperHolder>(KoinDefinitionFactory(24))
        singleBy<PushComponent>(KoinDefinitionFactory(25)) bind NotificationSettings::class
        singleBy<BaseDeepLinkUtils>(KoinDefinitionFactory(26)) bind UtilsMarker::class
        singleBy<InAppUpdater>(KoinDefinitionFactory(27))
        singleBy<NotificationsManager>(KoinDefinitionFactory(28), named("chatterboxNotifications"))

        singleBy<QueuedPodcastHandler>(DefinitionDispatcher2(2)) bind PodcastPlayerCallback::class
        singleBy<VisibleScreenPadding>(DefinitionDispatcher2(3))
        singleBy<FeedRepoHolder>(DefinitionDispatcher2(16))
        singleBy<PublicationRepository>(DefinitionDispatcher2(18), named("mediaSections"))
        singleBy<ComposeCardParser>(DefinitionDispatcher2(21))
        singleBy<CardParserOptions>(DefinitionDispatcher2(24))
        singleBy<BookmarksLoader>(DefinitionDispatcher2(25))
        singleBy<ConnectivityHelperImpl>(DefinitionDispatcher2(29)) bind ConnectivityHelper::class

        // What the start screens' view models are built from and no dispatcher builds: the feed
        // service with its card parsers, the feed state, the bookmarks and the stored settings.
        single { AppNameProvider() }
        single { CarbonPixelApiClient() }
        single { Moshi.Builder().build() }
        single { PreferencesStore(get()) }
        single { TncPreferences(get()) }
        single { CacheCleaner(get()) }
        factory { SettingsVideoAutoplayUseCase(get()) }
        factory { CardFeedParser(get(), get()) }
        factory { UncategorizedCardFeedParser(get(), get()) }
        factory { BookmarkCardFeedParser(get(), get(), get()) }
        single { FeedService(get(), get(), get(), get(), get()) }
        single { FeedBookmarkStore() }
        factory { BookmarksUseCase(get(), get()) }
        // The bookmarks screen lists its own entries (a store of its own), tracked as a feed screen.
        viewModel {
            sg.com.selsadex.ui.bookmark.BookmarksViewModel(
                get(), FeedBookmarkStore().apply { feedData = ArrayList() },
                get<sg.com.selsadex.appbt.views.bnavigation.sectionfeed.SectionFeedAnalytics>(),
                get<app.article2.ArticleTracker>(), get<BookmarksUseCase>()
            )
        }
        // The app's stores (push subscriptions, settings) read the encrypted preferences.
        single<StorageProvider> { get<securestorage.EncryptedPreferences>() }
        single { SubscriptionDataProvider(get()) }
        single { SharedPreferencesHolder(get()) }
        single { WelredorPageTracker() }
        factory { QuotaExceededTracker(get()) }
        // The JWT of the app's API clients (article, rewards, push) comes from the login session; a reader
        // without one is asked for unchanged (the interceptor's default), and the server answers a preview.
        single<JwtAuthInterceptor> { object : JwtAuthInterceptor(LoginDataSource(get(), get(), get())) {} }

        // The settings' use cases, the article screen's reading settings (font scale, read aloud;
        // PodcastVM reads them when the main screen starts) and its swipe tooltip.
        factory { AppearanceUseCase(get()) }
        factory { AutoDownloadUseCase(get()) }
        factory<ArticleViewUseCase> { ArticleSpeechController(get(), get(), get()) }
        factory { SwipeTooltipStore(get()) }
        // The search results' repository: remote and local article clients, the search history
        // DAO, the card parser and the login state.
        single { SearchRepository(get(named("remote")), get(named("local")), get(), get(), get()) }
        // A pushed notification's services (context and clock).
        single { AppContainer(androidApplication(), get()) }
        // Downloads: each downloader has its own download registry and task queue, kept apart in
        // the download table by namespace (as the podcast files' "podcast").
        single { SyncCssUseCase(androidContext(), get(), get(), AppStorageService(androidContext(), ZeusConfig(namespace = "css"))) }
        single { ZipDownloader(AppStorageService(androidContext(), ZeusConfig(namespace = "zip"))) }
        single { PageDownloader(AppStorageService(androidContext(), ZeusConfig(namespace = "page"))) }
        // The e-paper: v1 editions (PDF API with the app's API key and the login JWT) and v2 (PaperBoy).
        single { DalvoVikComponent(get(), get<JwtAuthInterceptor>()) }
        single { PaperBoy(androidContext()) }
        // The video catalog of the Brightcove player.
        single { Catalog() }
    }

    private fun Module.declareScreens() {
        factoryBy<app.tnc.TncLaunchParams>(KoinDefinitions(2))
        factoryBy<WordQuizDateUseCase>(KoinDefinitions(1))
        singleBy<ZipDownloadMapperHolder>(KoinDefinitions(4))
        singleBy<DownloadedPdfRepoState>(KoinDefinitions(5))
        singleBy<DownloadedPdfRepoImpl>(KoinDefinitions(6))
        factoryBy<DownloadedPdfViewModel>(KoinDefinitions(7))
        factoryBy<SectionFeedNavigator>(KoinDefinitions(9))
        factoryBy<FeedNavigator>(KoinDefinitions(10))
        singleBy<sg.com.selsadex.appbt.utils.AnalyticsTrackingBase>(KoinDefinitions(11))
        factoryBy<IsUserAnonymousUseCase>(KoinDefinitions(13))
        factoryBy<UseCasePlaceholder>(KoinDefinitions(14))
        factoryBy<SecurityProviderObserverImpl>(KoinDefinitions(15))
        factoryBy<ErrorBeautifierComponent>(KoinDefinitions(22))
        factoryBy<SharedVideoViewModel>(KoinDefinitions(26))
        factoryBy<PodcastDataViewModel>(KoinDefinitions(27))
        factoryBy<SettingsItemFactory>(KoinDefinitions(28))

        factoryBy<BookmarkDialogStub>(KoinDefinitionDispatcher(18))
        factoryBy<BookmarkDialog>(KoinDefinitionDispatcher(19)) bind feedstate.BookmarkDialogLauncher::class
        factoryBy<TitleCardParser>(KoinDefinitionDispatcher(24))

        singleBy<PodcastNotificationReceiver>(AppModuleDefinitionFactory(7))
        factoryBy<HomeAnalyticsDelegate>(AppModuleDefinitionFactory(8))
        factoryBy<ActivityDetailsLoginHandler>(AppModuleDefinitionFactory(11))
        factoryBy<EpaperSettingsViewModel>(AppModuleDefinitionFactory(13))
        factoryBy<AccountUseCases>(AppModuleDefinitionFactory(17))
        factoryBy<SettingsUseCases>(AppModuleDefinitionFactory(18))
        factoryBy<DisplayingDialogUseCase>(AppModuleDefinitionFactory(19))
        factoryBy<ProgressDialogUseCase>(AppModuleDefinitionFactory(20))
        factoryBy<BiometricDialogFactory>(AppModuleDefinitionFactory(22))
        factoryBy<BiometricDialogProvider>(AppModuleDefinitionFactory(23))
        factoryBy<NotificationPermissionHelper>(AppModuleDefinitionFactory(25))
        factoryBy<SectionFeedUtils>(AppModuleDefinitionFactory(29))

        factoryBy<BillingErrorDialog>(KoinDefinitionFactory(2))
        factoryBy<BookmarkClickTracker>(KoinDefinitionFactory(10)) bind BookmarkAnalytics::class
        factoryBy<CampaignAnalyticsTracker>(KoinDefinitionFactory(11)) bind ArticleReadTracker::class
        factoryBy<SectionFeedAnalytics>(KoinDefinitionFactory(12)) bind FeedReporter::class
        factoryBy<ArticleTracker>(KoinDefinitionFactory(13))
        factoryBy<ArticleAnalyticBase>(KoinDefinitionFactory(14))
        factoryBy<ExpandUrlComponent>(KoinDefinitionFactory(29))

        factoryBy<TmViewPagerHomeViewModel>(DefinitionDispatcher2(0))
        factoryBy<OnBoardingViewModel>(DefinitionDispatcher2(1))
        factoryBy<HomeClickTracker>(DefinitionDispatcher2(4))
        factoryBy<DiscoverAnalyticsViewModel>(DefinitionDispatcher2(5))
        factoryBy<VisualStoriesAnalytics>(DefinitionDispatcher2(6))
        factory { ReelsClickTracker(get()) }
        factoryBy<OnBoardingAnalytics>(DefinitionDispatcher2(7))
        factoryBy<ErrorHandler>(DefinitionDispatcher2(8))
        factoryBy<TmPodcastUseCase>(DefinitionDispatcher2(9))
        factoryBy<DetailsViewHolder>(DefinitionDispatcher2(10))
        factoryBy<WordQuizViewModel>(DefinitionDispatcher2(11))
        factoryBy<SectionNavigator>(DefinitionDispatcher2(12)) bind SectionFeedListener::class
        factoryBy<SectionFeedViewModel>(DefinitionDispatcher2(13))
        factoryBy<ViewPagerSectionFeed>(DefinitionDispatcher2(14))
        factoryBy<DiscoverViewModel>(DefinitionDispatcher2(15))
        factoryBy<SearchViewModel>(DefinitionDispatcher2(17))
        factoryBy<VisualStoriesViewModel>(DefinitionDispatcher2(19))
        factoryBy<MediaHomeViewModel>(DefinitionDispatcher2(20))
        factoryBy<AdTemplateController>(DefinitionDispatcher2(22))
        factoryBy<BaseCardView>(DefinitionDispatcher2(23))
        factoryBy<AddPodcastsToDbInjector>(DefinitionDispatcher2(26))
        factoryBy<SectionFeedNavigation>(DefinitionDispatcher2(27))
        // The category screen's view (CategoryActivity keeps the one it gets) that opens its section or keyword feed.
        factory<sg.com.selsadex.appbt.views.category.CategoryNavigationTarget> { sg.com.selsadex.appbt.views.category.CategoryNavigationHandler() }

        // The article screen: its view models, the controller the activity casts to
        // ArticleDetailsControllerImpl, the fragment's view (built for the fragment) and listeners.
        factory { ArticleManagementUseCase(get()) }
        factory { ArticleShareHandler(get()) }
        factory<BookmarkUseCase> { ArticleBookmarkUseCase(get(), get()) }
        factory<ArticleStateUseCase> { LoggedOutChecker(get()) }
        factory<ArticleDetailUseCases> { ArticleDetailUseCasesImpl(get(), get(), get(), get()) }
        viewModel { ArticleDetailViewModel(get(), get()) }
        viewModel { ArticleDetailsViewModel() }
        viewModel { VisibleScreenViewModel() }
        viewModel { (articleId: String) -> ArticleDetailsFragmentViewModel(get(), get(), get(), get(), articleId) }
        factory<ArticleDetailsController> { ArticleDetailsControllerImpl() }
        factory<DetailsViewContract> { (fragment: Fragment) -> ArticleDetailsFragmentView(get(), fragment, get()) }
        factory<DetailsFragmentListener> { ArticleWebViewSubscribeEshopClickListener() }
        factory { QuizViewState(get()) }
        factory { QuizManager() }
        factory { ArticleDetailsScrollDepthAnalyticsLogger() }
        factory { OutbrainSectionHeader() }
        single { OutbrainWidgetData() }
        factory { (article: ArticleDetail) -> ArticleDetailsNativeData(article) }

        // The campaign banner's analytics read the campaigns stored per page.
        factory { GetCampaignUseCase(GetCampaignUseCase.Repository(CampaignCache(androidContext()))) }
        factory { SearchAnalyticsTracker(get()) }
        // In-app web pages, the web sign-in page and the podcast player of the navigation screens.
        factory { WebViewAnalytics(get()) }
        viewModel { WebViewViewModel(get()) }
        factory { WebViewStateHandler() }
        factory { WebLoginHolder() }
        factory { PodcastPlayerStateHandler() }
        // The Brightcove player screen.
        factory { ClickTracker(get(), get()) }
        factory { BrightCoveVideoManagerProvider() }
        viewModel { BrightCoveViewModel() }
        // The PDF link screen: its views, and the download of the link into the downloads folder.
        factory { UrlPdfBindingHolder() }
        viewModel { (url: String) -> UrlPdfViewModel(get(), url) }

        // The first-use tutorials (one dialog layout, a picture each), remembered in the app
        // preferences once seen: the settings and bookmarks ones until their button is tapped,
        // the e-paper cover's two as soon as they show.
        factory<TutorialTrigger>(named("settings")) {
            SettingsTutorialTrigger(get(), tutorial(R.drawable.tutorial_settings, "tutorial_settings_shown", TriggerScreen.SETTINGS), 0)
        }
        factory<TutorialTrigger>(named("bookmarks")) {
            ConfigurableTutorialTrigger(get(), tutorial(R.drawable.tutorial_bookmarks, "tutorial_bookmarks_shown", TriggerScreen.BOOKMARKS_DELETION), 0)
        }
        factory<TutorialTrigger>(named("epaper")) {
            PreferenceTutorialTrigger(get(), tutorial(R.drawable.tutorial_epaper, "tutorial_epaper_shown", TriggerScreen.NONE))
        }
        factory<TutorialTrigger>(named("epaper2")) {
            PreferenceTutorialTrigger(get(), tutorial(R.drawable.tutorial_epaper_pages, "tutorial_epaper_pages_shown", TriggerScreen.NONE))
        }

        // The e-paper v2 screen (PaperBoy): its settings, network state and screen state.
        viewModel {
            val settings = PayloadHolder(androidApplication())
            ExtendedEpaperViewModel(
                settings,
                NetworkStateCallback(Observer<Any> { }),
                androidContext().getSystemService(ConnectivityManager::class.java)!!,
                MutableStateFlow(
                    EPaperMultiPubsUIState(
                        MutableStateFlow(MultiPubsPaperBoyState()),
                        showOnboardingScreen = settings.onboardingEnabled
                    )
                )
            )
        }
        factory { EpaperAnalytics(get()) }
        factory { CoverErrorHandler(get()) }
        // The e-paper v1 cover pager and covers, built for their fragment (the publication is
        // the fragment's argument), and the edition's pages screen (built for its activity).
        factory<CoverParentView> { (fragment: Fragment) -> CoverParentViewImpl(fragment) }
        factory { (parentView: BaseCoverParentView) -> CoverViewPagerAdapter(parentView.fragment, parentView.publications) }
        factory { CoverAnalyticsTracker(get()) }
        viewModel { (fragment: Fragment) ->
            EpaperCoverViewModel(
                fragment.arguments?.getParcelable<Publication>(CoverViewPagerAdapter.ARG_PUBLICATION)
                    ?: PublicationDefaults.defaultPublication,
                get(), get(), get()
            )
        }
        // A cover's views; a refused e-paper call asks for a login or subscription there.
        factory<CoverCallback> { (fragment: Fragment) -> FragmentErrorHandler(fragment, get()) }
        factory { EPaperAnalytics(get(), get()) }
        factory { PdfDownloader(get(), get()) }
        factory { EpaperDetailPresenter() }
        // The detail screen's views, kept by Koin beyond the activity (it sets and clears their bindings).
        single<DetailActivityView> { EpaperDetailView(MediaHelper(0)) }
        factory { EpaperDetailHelper() }
        factory { EpaperDetailUseCaseHolder() }
        viewModel { (activity: Activity) ->
            EPaperDetailViewModel(
                get(), get(), DetailShareManager(), get(),
                activity.intent.getStringExtra(DetailActivity.EXTRA_PUBLICATION).orEmpty(),
                activity.intent.getStringExtra(DetailActivity.EXTRA_DATE).orEmpty()
            )
        }
    }

    /** A tutorial's dialog: [image] above the button that closes it, seen once [displayKey] is set. */
    private fun tutorial(image: Int, displayKey: String, screen: TriggerScreen) =
        ResourceIds(image, R.id.tutorial_trigger_button, displayKey, R.layout.tutorial_trigger, screen)

    private inline fun <reified T : Any> Module.singleBy(
        noinline definitions: (Scope, ParametersHolder) -> Any,
        qualifier: Qualifier? = null
    ) = single(qualifier) { parameters -> definitions(this, parameters) as T }

    private inline fun <reified T : Any> Module.factoryBy(
        noinline definitions: (Scope, ParametersHolder) -> Any,
        qualifier: Qualifier? = null
    ) = factory(qualifier) { parameters -> definitions(this, parameters) as T }
}
