package sg.com.selsadex.appbt.views.bnavigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functions.PushSyncController
import app.livedata.FlagLiveData
import app.observers3.ChainedObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.domains.push.data.PushApiObserver
import sg.com.selsadex.appbt.domains.usecases.AppInitDependencies
import sg.com.selsadex.appbt.domains.usecases.ExpandUrlComponent
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.aaid.RetrieveAdsIdUseCase
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloadManager

/**
 * Dependencies declared with by inject() are fetched from Koin lazily, on first access, rather
 * than when the view model is built.
 */
class MainActivityViewModel : ViewModel(),KoinComponent  {
    val loginModeFlag: FlagLiveData<Int> = FlagLiveData(1)
    val loginStatusFlag: FlagLiveData<Int> = FlagLiveData(1)
    val adsIdLiveData = MutableLiveData<String?>()
    val pushSyncController: PushSyncController by inject()
    val expandUrlComponent: ExpandUrlComponent by inject()
    val appInitDependencies: AppInitDependencies by inject()
    val feedLiveData = MutableLiveData<FeedInfo>()

    /**
     * Built eagerly with the view model and given feedLiveData, so observers of feedLiveData see
     * what this repository posts.
     */
    val feedRepository = PushApiObserver(feedLiveData, 0)

    val feedPresenter = ChainedObserver(loginModeFlag)
    val zipDownloadManager: ZipDownloadManager by inject()
    val webViewUtil : WebViewUtil by inject()
    val retrieveAdsIdUseCase: RetrieveAdsIdUseCase by inject()
}
