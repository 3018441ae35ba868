package sg.com.selsadex.appbt.views.splash

import android.content.Context
import androidx.fragment.app.I
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flags.qualifierName
import app.pixel.CarbonPixelUseCase
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.domains.enums.ActivityType
import sg.com.selsadex.appbt.flagpole.AppPrebidAdsFeatureConfig
import sg.com.selsadex.network.interceptors.ApiKeyProvider

/**
 * Launched work runs on coroutineDispatcher, which is Dispatchers.Default unless another is
 * passed.
 */
class SplashViewModel(
    private val splashUseCase: SplashPreferences,
    private val getApiKeyUseCase: ApiKeyProvider,
    private val carbonPixelUseCase: CarbonPixelUseCase,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel(), KoinComponent {

    val firstDependency by inject<Any>()
    val secondDependency by inject<Any>()
    val thirdDependency by inject<Any>()
    /**
     * Koin resolves this lazily on first access and hands it this ViewModel's viewModelScope.
     */
    val fourthDependency by inject<Any> { parametersOf(viewModelScope) }

    val liveData: MutableLiveData<ActivityType> = MutableLiveData()

    val fifthDependency by inject<Any>()
    private val prebidAdsConfig: Any by inject(named(AppPrebidAdsFeatureConfig.PREBID_SPLASH_ADS.qualifierName()))

    /**
     * getAdvertisingIdInfo blocks and may not run on the main thread, so it runs on
     * coroutineDispatcher. The job is cancelled with viewModelScope.
     */
    fun saveAAID() {
        viewModelScope.launch(coroutineDispatcher) {
            try {
                val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(get<Context>())
                // apply() writes to disk asynchronously.
                splashUseCase.sharedPreferences.edit()
                    .putString("aaid", idInfo.id)
                    .apply()
            } catch (e: Exception) {
                // The advertising id is optional; failures are ignored.
            }
        }
    }

    /**
     * Always posts MAIN. postValue is used because this runs off the main thread.
     */
    fun checkActivity(activity: I) {
        viewModelScope.launch(coroutineDispatcher) {
            liveData.postValue(ActivityType.MAIN)
        }
    }
}
