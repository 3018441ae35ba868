package sg.com.selsadex.appbt.views.splash

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flagpole.getLowerCaseName
import app.pixel.AaidSubmitter
import org.koin.mp.KoinPlatformTools
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.domains.enums.ActivityType
import sg.com.selsadex.appbt.flagpole.AppPrebidAdsFeatureConfig
import sg.com.selsadex.network.interceptors.ApiKeyProvider

/**
 * Launched work runs on dispatcher, which is Dispatchers.Default unless another is
 * passed.
 */
class SplashViewModel(
    internal val preferences: SplashPreferences,
    internal val apiKeyProvider: ApiKeyProvider,
    internal val aaidSubmitter: AaidSubmitter,
    internal val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel(), KoinComponent {

    internal val analyticsTracker = lazy(KoinPlatformTools.defaultLazyMode(), InjectAnalyticsTracker(this))
    internal val welredorTracker = lazy(KoinPlatformTools.defaultLazyMode(), InjectImageLoader(this))
    internal val loginManager = lazy(KoinPlatformTools.defaultLazyMode(), InjectLoginManager(this))
    /**
     * Koin resolves this lazily on first access and hands it this ViewModel's activityType, which
     * the listener sets when the splash ad is done.
     */
    internal val splashAdsListener = lazy(KoinPlatformTools.defaultLazyMode(), InjectSplashAdsListener(this) { parametersOf(activityType) })

    val activityType: MutableLiveData<ActivityType> = MutableLiveData()

    internal val traceRegistry = lazy(KoinPlatformTools.defaultLazyMode(), InjectTraceRegistry(this))
    internal val prebidAdsConfig = lazy(KoinPlatformTools.defaultLazyMode(), InjectPrebidAdsConfig(this, named(AppPrebidAdsFeatureConfig.PREBID_SPLASH_ADS.getLowerCaseName())))

    /**
     * getAdvertisingIdInfo blocks and may not run on the main thread, so it runs on
     * dispatcher. The job is cancelled with viewModelScope.
     */
    fun start() {
        viewModelScope.launch(dispatcher) {
            saveAAID()
        }
    }

    /**
     * Decides where the splash leads and posts it to activityType: onboarding until the terms are
     * accepted, else the main screen once the splash ad is done.
     */
    fun prepare(activity: Activity) {
        viewModelScope.launch {
            checkActivity(activity)
        }
    }
}
