/*
 * Sets up zip downloading through Koin and a storage service. Construction loads the utility and
 * download modules and registers the injected listener with the storage service under the class's
 * simple name. Downloads start through a TaggedHandler built over the storage service and
 * repository. Each started download is put into the listener's map so that its callbacks are
 * forwarded. The other methods read or clear stored zips.
 */
package sg.com.selsadex.dalvovik.downloader.zip

import app.di5.AppModules.downloadModule
import app.di5.AppModules.utilityModule
import app.handlers.TaggedHandler
import app.dalvovik.sync.DownloadListenerHub
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.feed.model.MultiObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import app.db.ZipRepository
import sg.com.selsadex.dalvovik.models.Download
import sg.com.selsadex.dalvovik.models.DownloadRequest
import sg.com.selsadex.dalvovik.models.ZipDownload
import app.storage2.AppStorageService

class ZipDownloader(val registry: AppStorageService) :
    KoinComponent {
    /**
     * Key for the listener's registration, used both in init and in startObserving.
     */
    private val tag = ZipDownloader::class.java.simpleName

    private val modules = listOf(utilityModule, downloadModule)
    val downloadRepository: ZipRepository by inject()
    val listenerRegistry: DownloadListenerHub by inject(named("zip"))
    private val listener: ZipDownloadListener by inject()
    private val subscriber: MultiObserver
    val downloads: TaggedHandler

    init {
        // Must run before the first read of the lazily injected fields, which resolve from these
        // modules.
        loadKoinModules(modules)
        registry.addListener(tag, listener)

        subscriber = MultiObserver(listener)
        downloads = TaggedHandler(registry, downloadRepository)
    }

    // Deletes the stored zip download of the given publication and date, if there is one.
    fun fetchSectionsByDate(publication: String, date: String): Maybe<Download> {
        val handler = downloads
        // A download with an empty downloadId is dropped by the filter below, leaving an empty
        // Maybe, so DeleteZipAction only runs for downloads that have an id.
        return Single.just(handler.repository)
            .map { it.getDownload(publication, date) }
            .filter { it.downloadId.isNotEmpty() }
            .map(DeleteZipAction(handler))
    }

    /** The remaining stored zips of the deleted [download]'s edition go too; [download] is handed on. */
    fun download(publication: String, date: String, download: Download): Maybe<Download> =
        downloadRepository.observeZips(publication, date)
            .map { zips -> zips.forEach { downloadRepository.deleteZips(it.downloadId) }; download }

    /**
     * A failure to start becomes an empty ZipDownload() instead of an error, and that item is
     * still stored in the listener's map under its downloadId.
     */
    fun downloadZip(downloadRequest: DownloadRequest): Maybe<ZipDownload> {
        // Deferring makes downloadContent run at subscription rather than when this method is
        // called.
        return Maybe.defer<ZipDownload> { downloads.downloadContent(downloadRepository, downloadRequest) }
            .onErrorReturnItem(ZipDownload())
            .doOnSuccess { listener.downloads[it.downloadId] = it }
    }

    /**
     * Blocks the caller until the stored download list arrives, then keeps only ZipDownload
     * entries.
     */
    fun getDownloads(): List<ZipDownload> {
        return downloadRepository.dao.getDownloads()
            .map { list -> list.filterIsInstance<ZipDownload>() }
            .blockingGet()
    }

    /**
     * Sends each stored download to the MultiObserver on the main thread, one at a time, and
     * registers the listener again under the same tag once the list completes.
     */
    fun startObserving() {
        downloadRepository.dao.getDownloads()
            .toObservable()
            .flatMapIterable { list -> list }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                registry.addListener(tag, listener)
            }
            .subscribe(subscriber)
    }
}
