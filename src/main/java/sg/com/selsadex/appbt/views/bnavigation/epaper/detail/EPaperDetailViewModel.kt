/*
 * Holds the state of the ePaper detail screen. Building it starts an asynchronous fetch of the
 * chosen publication's pages for a date and names the analytics screen after the publication.
 * Results reach resultLiveData on the main thread, and cached pages stand in when the fetch fails.
 * Each fetch subscription is added to disposables, and onCleared removes the page listener, clears
 * the buffered page data and disposes those subscriptions.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import observers.SuccessObserver
import offline.CachedPagesFallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import issues.downloads.LiveDataRegistry
import request.PaperRequest
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.dalvovik.downloader.page.PageDownloader
import sg.com.selsadex.dalvovik.main.DalvoVikComponent
import sg.com.selsadex.dalvovik.models.PageData
import sg.com.selsadex.dalvovik.models.PageDownload
import sg.com.selsadex.dalvovik.models.PublicationPaper
import java.util.HashMap
import java.util.Locale

class EPaperDetailViewModel(
    val dalvoVik: DalvoVikComponent,
    val pageDownloader: PageDownloader,
    private val shareManager: DetailShareManager,
    val analyticManager: EPaperAnalytics,
    publication: String,
    date: String
) : ViewModel(), KoinComponent {

    /** Downloads the pages of the paper that is read. */
    val dataSource: PdfDownloader by inject()

    val loadState = MutableLiveData<DetailResult>()

    /** What the PDF view's listeners call the load state. */
    val state: MutableLiveData<DetailResult> get() = loadState
    val pageBuffer = LiveDataRegistry(2)
    val resultLiveData = MutableLiveData<DetailResult>()
    val pdfLiveData = MutableLiveData<Any>()
    val disposables = CompositeDisposable()

    private val tag = DetailActivity.TAG
    private val cachedPages = HashMap<String, MutableList<PublicationPaper>>()
    var pages: List<*>? = null
    var latestPaper: PublicationPaper? = null
    var currentPaper: PublicationPaper? = null

    /** The page, by its download id, that each page download was asked for. */
    val momentUUIDs = HashMap<String, String>()

    /** The last search of the paper's classifieds. */
    var searchResults: List<*>? = null

    companion object {
        // Placeholder key bytes
        @JvmField
        val KEY_BYTES = ByteArray(32)

        /** A page's file was downloaded: the page keeps its download and can be shown. */
        fun changePageActionState(download: PageDownload, page: PageData): DetailResult {
            // When the page has no pageData the download is not stored, yet a page result is still
            // returned.
            page.pageData?.download = download
            return DetailPageResult(page)
        }
    }

    /**
     * This runs after the property initialisers above it, so disposables and resultLiveData
     * already exist when the load subscribes; moving it above them would leave them null.
     */
    init {
        loadPdfData(publication, date)
        // Locale.ENGLISH keeps upper-casing the same whatever the device locale; a pubName of
        // "abc" gives "ABC_ePaper".
        analyticManager.screenName =
            PublicationDefaults.publicationFor(publication)
                .pubName
                .uppercase(Locale.ENGLISH) + "_ePaper"
    }

    fun loadPdfData(publication: String, date: String) {
        val selectedPub = PublicationDefaults.publicationFor(publication)
        // Only the cached-pages fallback uses this request; the remote call takes the
        // publication's pubName instead.
        val request = PaperRequest(publication, date)

        val repository = dalvoVik.pdfRepository.value

        val api = repository.remoteDataSource
        val pubName = selectedPub.pubName
        // The raw response is cached before it is mapped to pages, and any error up to that point
        // switches the stream to CachedPagesFallback. Work runs on the io scheduler, and
        // delayError on the main-thread hop lets queued items arrive before an error.
        api.apiService.getPdfDataByDate(pubName, date)
            .map { response -> repository.cachePdfResponse(response, selectedPub, date) }
            .toObservable()
            .map { data -> repository.handlePdfResponse(data, selectedPub, date) }
            .onErrorResumeNext(CachedPagesFallback(repository.pageMapper, request, pubName, date))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .doOnSubscribe { disposables.add(it) }
            .subscribe(SuccessObserver(resultLiveData))
    }

    override fun onCleared() {
        super.onCleared()
        // Page listeners are keyed by the detail activity's tag, so this screen's entry is removed
        // by that key.
        val listenerHub = pageDownloader.pageServiceLazy.value
        listenerHub.listeners.remove(tag)
        pageBuffer.liveDataByTag.clear()
        // Disposing cancels a fetch that is still running; after this the composite disposes
        // anything newly added, so loadPdfData must not be called on a cleared model.
        disposables.dispose()
    }

}
