package sg.com.selsadex.appbt.views.bnavigation.main

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import sg.com.selsadex.appbt.utils.BottomNavigationListener
import sg.com.selsadex.appbt.utils.BottomNavigationTabs
import app.ads.InterstitialAdLoader
import app.ads.SplashAdsListener
import app.nav.BottomNavReselectListener
import app.nav.BottomNavSelectListener
import app.pixel.AaidObserver
import app.pixel.AaidSubmitter
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import sg.com.selsadex.appbt.casting.CastingVM
import sg.com.selsadex.appbt.domains.enums.ActivityType
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseManager
import sg.com.selsadex.appbt.utils.ComposeThemeRenderer
import sg.com.selsadex.appbt.views.bnavigation.MainActivityViewModel
import sg.com.selsadex.appbt.views.bnavigation.onboarding.ComposeOnBoardingViewModel
import sg.com.selsadex.appbt.views.podcast.PodcastVM
import sg.com.selsadex.appbt.views.splash.OnSplashAdsListenerImpl
import sg.com.selsadex.appbt.views.splash.SplashPreferences
import sg.com.selsadex.appbt.views.splash.SplashViewModel
import sg.com.selsadex.appbt.di.KoinDefinitions
import sg.com.selsadex.appbt.views.bnavigation.account.AccountViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.AnalyticsAccountBase
import sg.com.selsadex.appbt.views.bnavigation.account.DefaultSettingsViewImpl
import sg.com.selsadex.appbt.views.bnavigation.account.SettingsContract
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsNotificationUseCaseImpl
import usecase.PermissionRequester
import usecase.SettingsDownloadedUseCase
import sg.com.selsadex.appbt.views.notification.NotificationRenderer
import sg.com.selsadex.appbt.views.bnavigation.account.aboutapp.AboutAppContextHolder
import sg.com.selsadex.appbt.views.bnavigation.account.aboutapp.AboutAppViewModel
import sg.com.selsadex.appbt.views.notification.NotificationViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsDownloadedUseCaseImpl
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.koin.androidContext
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseTracker
import sg.com.selsadex.appbt.inapppurchase.billing.BillingClientManager
import sg.com.selsadex.appbt.inapppurchase.billing.BillingEventHandler
import sg.com.selsadex.appbt.inapppurchase.billing.ProductsLoadingState
import sg.com.selsadex.appbt.inapppurchase.productslist.repo.ProductListRepo
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListContract
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListScreenComponent
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductsListViewModel

/**
 * The definitions that MainActivity, the splash and onboarding take from Koin and that no other
 * module of the app declares: the main screen's view holder and tab listeners, the view models,
 * the splash's preferences, ad loader and ads listener; the settings screen's view model, view,
 * row listener, analytics, notification and downloaded-e-papers use cases and about page; the
 * notification topics screen; the billing handler and the product list's.
 */
object StartScreensModule {
    val module = module {
        single<MainPodcastFragment> { MainView() }
        factory<BottomNavigationView.OnNavigationItemSelectedListener> { (navView: BottomNavigationView, navController: NavController) ->
            BottomNavSelectListener(navView, navController)
        }
        single<sg.com.selsadex.appbt.utils.BottomNavigationListener> { sg.com.selsadex.appbt.utils.BottomNavigationTabs() }
        factory<BottomNavigationView.OnNavigationItemReselectedListener> { (navController: NavController) ->
            BottomNavReselectListener(navController)
        }
        single<BottomNavigationListener> { BottomNavigationTabs() }
        viewModel { MainActivityViewModel() }
        viewModel { CastingVM() }
        viewModel { PodcastVM(get(), get(), get(), get(), get()) }
        single { InAppPurchaseManager(get()) }
        single { ComposeThemeRenderer() }

        single { SplashPreferences(get()) }
        factory { AaidSubmitter(androidApplication(), get(), get(), AaidObserver(get())) }
        viewModel { SplashViewModel(get(), get(named("neuron")), get()) }
        factory<SplashAdsListener> { (activityType: MutableLiveData<ActivityType>) -> OnSplashAdsListenerImpl(activityType) }
        // The splash's interstitial: request mode 0, with Prebid demand, timed out unless forced.
        factory { (activity: Activity) -> InterstitialAdLoader(activity, 0, true, false) }

        viewModel { ComposeOnBoardingViewModel(get()) }

        // The settings screen (BaseAccountFragment).
        viewModel { AccountViewModel() }
        factory<SettingsContract> { DefaultSettingsViewImpl() }
        // Built from (fragment, view model); the feature flag picks the in-app or the web-shop listener.
        factory<AccountSettingsListener> { params -> KoinDefinitions(29)(this, params) as AccountSettingsListener }
        factory { AnalyticsAccountBase(get()) }
        factory<PermissionRequester> { SettingsNotificationUseCaseImpl(get()) }
        // Whether the settings list shows the downloaded e-papers (v1 stored PDFs or v2 issues).
        factory<SettingsDownloadedUseCase> { SettingsDownloadedUseCaseImpl(get(), get()) }
        // The settings' about page.
        viewModel { AboutAppViewModel() }
        factory { AboutAppContextHolder(androidContext()) }
        // The notification topics screen.
        viewModel { NotificationViewModel(get(), get(), get()) }
        factory { NotificationRenderer() }

        // In-app purchase (MainActivity and the product list): Play Billing through its client.
        single<BillingEventHandler> { BillingClientManager(androidContext(), get()) }
        factory { InAppPurchaseTracker(get()) }
        factory<ProductListContract> { ProductListScreenComponent() }
        viewModel { ProductsListViewModel(ProductListRepo(MutableStateFlow<Any?>(ProductsLoadingState.INSTANCE))) }
    }
}
