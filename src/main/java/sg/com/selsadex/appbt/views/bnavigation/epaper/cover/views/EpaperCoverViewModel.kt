package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dalvovik.sync.DownloadCoordinator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverAnalyticsTracker
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.ErrorResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.ListResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivity
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloader
import sg.com.selsadex.dalvovik.main.DalvoVikComponent
import sg.com.selsadex.dalvovik.models.CoverData
import sg.com.selsadex.network.model.CoverResponse
import sg.com.selsadex.platformdata.enums.Publication
import state.Result
import util.createDownloadRequest

/**
 * The e-paper cover screen of one [publication]: its latest cover and past covers, each with the
 * state of its stored edition, and the download or opening of an edition.
 */
class EpaperCoverViewModel(
    val publication: Publication,
    private val dalvoVik: DalvoVikComponent,
    val zipDownloader: ZipDownloader,
    val analyticManager: CoverAnalyticsTracker,
) : ViewModel() {

    /** Key of this screen's listener in the zip downloader's listener registry. */
    val tag: String = "${EpaperCoverViewModel::class.java.simpleName}-${publication.pubName}"

    /** The last load: a [ListResult] of [CoverData] or an [ErrorResult]. */
    val coverData = MutableLiveData<Result>()

    val stateHolder = CoverStateHolder()
    val uiState: LiveData<Any> get() = stateHolder.state
    val coverUiState: MutableLiveData<Any> get() = stateHolder.state

    /** The state of the past-covers sheet (a BottomSheetBehavior state). */
    var selectedPage: Int = 0

    /** The fetch mode of a cover tapped in the past-covers list: its edition is downloaded. */
    val modeDefault: Int = 0

    private val disposables = CompositeDisposable()

    init {
        loadCoverData()
    }

    fun loadCoverData() {
        val api = dalvoVik.pdfRepository.value.remoteDataSource.apiService
        disposables.add(
            api.getCoverData(publication.pubName)
                .map { toCovers(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ covers ->
                    coverData.value = ListResult(covers)
                    stateHolder.state.value = CoverLoadedState(covers)
                }, { coverData.value = ErrorResult(EpaperAccess.errorOf(it)) })
        )
    }

    /** The publication's covers, latest first, each with its stored download (or a new idle one). */
    private fun toCovers(response: CoverResponse): List<CoverData> {
        val section = response.data.firstOrNull { it.publication == publication.pubName } ?: response.data.firstOrNull()
        val apiCovers = listOfNotNull(section?.latestCover) + section?.pastCovers.orEmpty().flatMap { it.listCovers }
        val stored = zipDownloader.getDownloads()
        return apiCovers.map { apiCover ->
            DownloadCoordinator.toCoverData(apiCover, publication.pubName).apply {
                download = DownloadCoordinator.findOrCreate(this@EpaperCoverViewModel.publication.pubName, date, stored)
            }
        }
    }

    /** Opens a downloaded edition; starts the download of any other. */
    fun onDownloadClicked(context: Context, data: CoverData) {
        when (data.download.status) {
            Status.COMPLETED -> context.startActivity(
                Intent(context, DetailActivity::class.java)
                    .putExtra(DetailActivity.EXTRA_PUBLICATION, data.publication)
                    .putExtra(DetailActivity.EXTRA_DATE, data.date)
            )
            Status.ON_GOING, Status.UNZIP -> Unit
            else -> downloadZip(data.publication, data.date)
        }
    }

    fun fetchCover(data: CoverData, mode: Int) {
        if (mode == modeDefault) {
            downloadZip(data.publication, data.date)
        }
    }

    /**
     * Asks the e-paper API for the edition's zip and hands it to the zip downloader, whose listeners
     * report its progress. A refused request ends in an [ErrorResult] (login or subscription).
     */
    fun downloadZip(publication: String, date: String) {
        disposables.add(
            dalvoVik.fetchMasterZip(PublicationDefaults.publicationFor(publication), date)
                .map { response ->
                    response.data?.firstOrNull()?.masterZip ?: throw IllegalStateException(response.message)
                }
                .flatMapMaybe { zip ->
                    zipDownloader.downloadZip(createDownloadRequest(publication, date, zip.filename, zip.url, zip.checksum))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { coverData.value = ErrorResult(EpaperAccess.errorOf(it)) })
        )
    }

    /** The bottom sheet settled: the cover page is viewed again. */
    fun refreshPage() {
        trackCoverView()
    }

    fun trackCoverView() {
        val latest = (coverData.value as? ListResult)?.list?.firstOrNull() as CoverData?
        analyticManager.trackPageView(publication, latest?.pageName.orEmpty())
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
