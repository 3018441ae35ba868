/*
 * Holds the main screen's observable state as LiveData, alongside collaborators injected from Koin
 * on first access. The LiveData fields and observers are built with the view model, and both
 * FlagLiveData fields start from 1. pushTokenObserver writes into pushApiModel, and urlObserver is
 * built on mainEvent.
 */
package sg.com.selsadex.appbt.views.bnavigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functions.PushSyncController
import app.livedata.FlagLiveData
import app.observers3.ChainedObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.data.interceptors.InterceptorState
import sg.com.selsadex.appbt.domains.push.data.BaseEvent
import sg.com.selsadex.appbt.domains.push.data.PushApiObserver
import sg.com.selsadex.appbt.domains.push.data.PushResult
import sg.com.selsadex.appbt.domains.usecases.AppInitDependencies
import sg.com.selsadex.appbt.domains.usecases.ExpandUrlComponent
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.aaid.RetrieveAdsIdUseCase
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloader

class MainActivityViewModel : ViewModel(),KoinComponent  {
    val mainEvent: FlagLiveData = FlagLiveData(1)
    val notificationEvent: FlagLiveData = FlagLiveData(1)
    /**
     * Nullable, so observers must handle a missing ads id.
     */
    val adsIdLiveData = MutableLiveData<String?>()
    val pushTokenRegistrar: PushSyncController by inject()
    val urlResolver: ExpandUrlComponent by inject()
    val purgeUseCase: AppInitDependencies by inject()
    val pushApiModel = MutableLiveData<PushResult>()

    /**
     * Built eagerly with the view model and given pushApiModel, so observers of pushApiModel see
     * what this observer posts.
     */
    val pushTokenObserver = PushApiObserver(pushApiModel, 0)

    /**
     * Property initialisers run in declaration order, so this line must stay below mainEvent or it
     * would receive null.
     */
    val urlObserver = ChainedObserver(mainEvent)
    val viewState = MutableLiveData<BaseEvent>()
    val interceptorState = MutableLiveData<InterceptorState>()
    val zipDownloadManager: ZipDownloader by inject()
    val redirectAction : WebViewUtil by inject()
    val retrieveAdsIdUseCase: RetrieveAdsIdUseCase by inject()
}
