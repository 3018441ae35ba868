/*
 * Wraps ZipDownloader for the downloaded-epapers feature: download chains a section lookup into a
 * zip download with RxJava, while load and pdfCount query stored downloads on a background
 * coroutine context.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.repo

import sg.com.selsadex.platform.android.commonutil.datetime.convertDateFormat
import epaper.observers.EpaperObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.withContext
import sg.com.selsadex.appbt.AppCoroutines
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.DownloadedPdfData
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.ZipDownloadMapperHolder
import sg.com.selsadex.dalvovik.downloader.page.PageDownloader
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloader
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern

/**
 * Reads downloaded epaper PDF metadata from the DalvoVik SDK.
 */
class DownloadedPdfRepoImpl(
    private val zipDownloader: ZipDownloader,
    private val pageDownloader: PageDownloader,
    private val mapper: ZipDownloadMapperHolder
) {

    /**
     * Sections for the publication and date are fetched first and handed to download; the work
     * runs on the IO scheduler and the observer receives results on the Android main thread.
     */
    fun download(publication: String, date: String, observer: EpaperObserver) {
        zipDownloader.fetchSectionsByDate(publication, date)
            .flatMap {
                zipDownloader.download(publication, date, it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    suspend fun load(): List<DownloadedPdfData> = withContext(AppCoroutines.backgroundContext) {
                // Only date, displayDate and publication are filled, so type, headerImageResource
                // and issueId keep their defaults; displayDate reformats date from the
                // YearMonthDay pattern to EPaperMainCover.
                zipDownloader.getDownloads().map {
                    DownloadedPdfData(
                        date = it.date,
                        displayDate = it.date.convertDateFormat(FormatPattern.YearMonthDay, FormatPattern.EPaperMainCover),
                        publication = it.publication
                    )
                }
            }

    /**
     * Counts entries by fetching the full downloads list, on the same background context as load.
     */
    suspend fun pdfCount(): Int = withContext(AppCoroutines.backgroundContext) {
                zipDownloader.getDownloads().size
            }
}
