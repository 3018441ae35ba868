/*
 * Acts as one Koin factory function that turns an integer id into a built object, so a single
 * class can back many definitions. Each branch either pulls its dependencies from the Koin scope
 * with scope.get or takes values the caller passed in the ParametersHolder. Ids 2, 7, 15 and the
 * fallback branch need parameters, supplied in the order their destructuring declarations read
 * them. Branch 28 also changes the process-wide default Locale while building its result.
 */
package sg.com.selsadex.appbt.di

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import logging.DebugLogger
import app.database.AppDatabaseProvider
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import java.util.Locale
import app.util3.AppUtils.Companion
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sg.com.selsadex.bigbrother.welredor.WelredorPageTracker
import flagpole.getRemoteConfigValue
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.data.db.repo.account.AccountRepo
import sg.com.selsadex.appbt.data.db.repo.translation.TranslationLanguage
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.appbt.domains.PanoptesInitializer
import sg.com.selsadex.appbt.domains.usecases.ErrorBeautifierComponent
import sg.com.selsadex.appbt.domains.usecases.IsUserAnonymousUseCase
import sg.com.selsadex.appbt.domains.usecases.UseCaseMarker
import sg.com.selsadex.appbt.domains.usecases.UseCasePlaceholder
import sg.com.selsadex.appbt.flagpole.AppIAPProductFeatureConfig
import sg.com.selsadex.appbt.flagpole.IAPProductConfigData
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.FirebaseMessagingSubscription
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.OneSignalSubscription
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionManager
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionStorage
import sg.com.selsadex.appbt.utils.AnalyticsTrackingBase
import sg.com.selsadex.appbt.utils.dialog.DialogHelper
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.account.AccountViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.SettingClickListener
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.SettingsMenuClickListener
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsItemFactory
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsVideoAutoplayUseCase
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.ZipDownloadMapperHolder
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.repo.DownloadedPdfRepoImpl
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.repo.DownloadedPdfRepoState
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.viewmodel.DownloadedPdfViewModel
import sg.com.selsadex.appbt.views.bnavigation.main.SecurityProviderObserverImpl
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedNavigator
import sg.com.selsadex.appbt.views.details.usecases.WordQuizDateUseCase
import sg.com.selsadex.appbt.views.feed.FeedNavigator
import sg.com.selsadex.appbt.views.feed.FeedService
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.appbt.views.webView.WebViewAnalytics
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.dalvovik.downloader.page.PageDownloader
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloader
import sg.com.selsadex.platform.android.epaper.PaperBoy
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl
import sg.com.selsadex.texttospeech.TextToSpeechService
import app.time.TimeProvider
import app.tnc.TncLaunchParams
import app.tnc.TncPreferences
import wordquiz.WordQuizPreferences

/**
 * Koin definitions; [id] selects which instance is built.
 */
class KoinDefinitions(val id: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * The result is typed Any, so the caller must cast it. Any id not listed, including 3 and
     * negative values, falls to the last branch, which needs a fragment and an account view model
     * as parameters.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any =
        when (id) {
            // The speech locale is fixed to the "ta" language code. It does not follow the
            // language setting that branch 28 reads from preferences.
            0 ->
                TextToSpeechService(
                    scope.androidContext(),
                    Locale("ta")
                )

            1 ->
                WordQuizDateUseCase(
                    scope.get<FeedService>(),
                    scope.get<WordQuizPreferences>()
                )

            2 -> {
                // The caller must pass the BaseFragment as the first parameter when it requests id
                // 2.
                val (fragment: BaseFragment) = holder
                val tncPreferences = scope.get<TncPreferences>()
                val navigationCallbacks = scope.get<NavigationCallbacks>()
                TncLaunchParams(
                    fragment,
                    tncPreferences,
                    navigationCallbacks
                )
            }

            4 -> ZipDownloadMapperHolder()

            // The state starts with an empty list, so anything that reads items before a load sees
            // no entries.
            5 -> DownloadedPdfRepoState().apply { items = listOf<Any>() }

            // The mapper holder comes from the scope rather than being built here. Whether this
            // repo shares it with other consumers therefore depends on how the definition that
            // uses id 4 is registered.
            6 ->
                DownloadedPdfRepoImpl(
                    scope.get<ZipDownloader>(),
                    scope.get<PageDownloader>(),
                    scope.get<ZipDownloadMapperHolder>()
                )

            7 -> {
                // The first parameter is a Boolean, which is handed to the view model as its last
                // constructor argument.
                val (flag: Boolean) = holder
                DownloadedPdfViewModel(
                    scope.get<DownloadedPdfRepoImpl>(),
                    scope.get<DownloadedPdfRepoState>(),
                    scope.get<WebViewAnalytics>(),
                    scope.get<PaperBoy>(),
                    flag
                )
            }

            8 -> TimeProvider()

            9 -> SectionFeedNavigator()

            10 -> {
                scope.get<LoginManager>()
                scope.get<WelredorPageTracker>()
                FeedNavigator(0)
            }

            11 -> AnalyticsTrackingBase(scope.get<AnalyticsDataFactory>())

            12 -> {
                val dialogHelper = DialogHelper()
                mutableStateOf(false)
                mutableStateOf(null)
                dialogHelper
            }

            13 -> IsUserAnonymousUseCase()

            14 -> {
                scope.get<IsUserAnonymousUseCase>()
                UseCasePlaceholder()
            }

            15 -> {
                // The caller must pass the Activity as the first parameter when it requests id 15.
                val (activity: Activity) = holder
                SecurityProviderObserverImpl(activity)
            }

            16 -> AnalyticsTracker()

            17 -> WordQuizPreferences(scope.get<SharedPreferences>())

            18 -> PanoptesInitializer()

            // The database comes from AppDatabaseProvider using the scope's Context, and then the
            // search DAO is loaded from it. Branch 21 follows the same path for the bookmark DAO.
            19 -> AppDatabaseProvider.getDatabase(scope.get<Context>()).loadSearchDao()

            20 ->
                PanoptesImpl(
                    scope.androidContext(),
                    DebugLogger(),
                    PanoptesSetup(1)
                ).also {
                    // `also` returns the PanoptesImpl itself, after configure runs with a second
                    // PanoptesSetup. The instance is therefore set up with id 1 at construction
                    // and id 3 afterwards, in that order.
                    it.configure(PanoptesSetup(3))
                }

            21 -> AppDatabaseProvider.getDatabase(scope.get<Context>()).bookmarkDao()

            22 -> ErrorBeautifierComponent()

            23 ->
                SubscriptionManager(
                    scope.get<SubscriptionStorage>(),
                    scope.get<UseCaseMarker>()
                )

            24 -> OneSignalSubscription()

            25 -> FirebaseMessagingSubscription()

            26 -> SharedVideoViewModel(scope.get<SettingsVideoAutoplayUseCase>())

            27 -> PodcastDataViewModel()

            28 -> {
                // The fallback language is TAMIL's code. Because the variable is nullable, the
                // Locale.getDefault fallback a few lines down applies only if that code is null.
                val preferenceLanguageCode: String? = TranslationLanguage.TAMIL.code
                val appContext = Companion.appContext
                // Context localized to the stored language, when an app context is available
                val context: Context? =
                    if (appContext != null) {
                        // Preferences come from the scope, so they are the same SharedPreferences
                        // that branch 17 gives WordQuizPreferences.
                        val prefs = scope.get<SharedPreferences>()
                        val key = AccountRepo.SettingKeys.LANGUAGE_CODE.key
                        val value = preferenceLanguageCode ?: Locale.getDefault().language
                        // A stored language code wins over the default. When nothing is stored
                        // under the language key, getString returns the TAMIL code, and that
                        // becomes the locale.
                        val lang = prefs.getString(key, value)
                        val locale = Locale(lang)
                        // setDefault changes the default Locale for the whole process, so later
                        // Locale.getDefault calls anywhere in the app see this language.
                        Locale.setDefault(locale)
                        val cfg = appContext.resources.configuration
                        cfg.setLocale(locale)
                        // The locale and the layout direction are both set, so a right-to-left
                        // language also mirrors the layout of views built from this context.
                        cfg.setLayoutDirection(locale)
                        // createConfigurationContext returns a new Context that resolves resources
                        // with this configuration.
                        appContext.createConfigurationContext(cfg)
                    } else {
                        null
                    }
                // When AppUtils has no app context, the settings use the application context
                // without the stored language applied.
                val settingsContext = context ?: scope.androidApplication()
                val loginManager = scope.get<LoginManager>()
                val remoteConfigReader = scope.get<RemoteConfigReader>()
                // The in-app purchase product list is read from remote config under the
                // IN_APP_PURCHASE_PRODUCTS key and parsed into IAPProductConfigData before it is
                // passed to the factory.
                SettingsItemFactory(
                    settingsContext,
                    loginManager,
                    getRemoteConfigValue(
                        AppIAPProductFeatureConfig.IN_APP_PURCHASE_PRODUCTS,
                        remoteConfigReader,
                        IAPProductConfigData::class
                    )
                )
            }

            else -> {
                // This branch expects two parameters in order: the BaseFragment first, then the
                // AccountViewModel.
                val (fragment: BaseFragment, accountVM: AccountViewModel) = holder
                // The Boolean is resolved by a qualifier named after the revamped purchase screen
                // flag's key. True gives SettingClickListener and false gives
                // SettingsMenuClickListener, and both take the same two arguments.
                if (scope.get<Boolean>(named(AppBooleanFlag.ENABLE_REVAMPED_IN_APP_PURCHASE_SCREEN.key))) {
                    SettingClickListener(accountVM, fragment)
                } else {
                    SettingsMenuClickListener(accountVM, fragment)
                }
            }
        }
}
