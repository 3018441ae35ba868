/*
 * Reports page downloads to one of two receivers, chosen by the constructor: the epaper detail
 * view model, or a LiveData of URL PDF states. In view-model mode only a COMPLETED status acts. It
 * routes the download as a lastFolder match, the current paper's classified XML file, or a page
 * file tied to a moment UUID by its download id. In LiveData mode each callback posts a loading,
 * success, failure or error state.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

import downloads.DownloadListener

import sg.com.selsadex.appbt.domains.findPage
import sg.com.selsadex.appbt.views.bookmarks.ClassifiedDataObserver
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailPageResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailPhotosResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.EPaperDetailViewModel
import sg.com.selsadex.appbt.views.urlPdf.DownloadFailedState
import sg.com.selsadex.appbt.views.urlPdf.UrlPdfError
import sg.com.selsadex.appbt.views.urlPdf.UrlPdfLoading
import sg.com.selsadex.appbt.views.urlPdf.UrlPdfSuccess
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.Data
import sg.com.selsadex.dalvovik.models.PageData
import sg.com.selsadex.dalvovik.models.PageDownload

class DetailDownloadListener : DownloadListener<PageDownload> {

    // The detail view model for kind 0, the URL PDF state holder otherwise
    private val target: Any
    /**
     * 0 comes from the view-model constructor and 1 from the LiveData one; each callback branches
     * on it and reads only the matching getter, so the cast fits what target holds.
     */
    private val kind: Int

    private val viewModel: EPaperDetailViewModel
        get() = target as EPaperDetailViewModel

    /**
     * Generics are erased at runtime, so this cast only checks that target is a MutableLiveData.
     */
    @Suppress("UNCHECKED_CAST")
    private val mutableLiveData: MutableLiveData<Any?>
        get() = target as MutableLiveData<Any?>

    constructor(viewModel: EPaperDetailViewModel) {
        this.kind = 0
        this.target = viewModel
    }

    constructor(mutableLiveData: MutableLiveData<Any?>) {
        this.kind = 1
        this.target = mutableLiveData
    }

    /**
     * In LiveData mode each assignment is setValue, which LiveData allows only on the main thread.
     */
    override fun onDownloadFinished(download: PageDownload) {
        when (kind) {
            0 -> {}
            else -> mutableLiveData.value = UrlPdfSuccess()
        }
    }

    /**
     * The progress numbers are ignored; every tick posts a fresh loading state.
     */
    override fun onProgress(download: PageDownload, current: Long, total: Long) {
        when (kind) {
            0 -> {}
            else -> mutableLiveData.value = UrlPdfLoading()
        }
    }

    override fun onStatusChanged(arg: PageDownload, status: Status) {
        when (kind) {
            0 -> if (status == Status.COMPLETED) {
                // A completed download whose id equals lastFolder is handed back to downloadPage
                // instead of being shown.
                if (viewModel.dataSource.lastFolder == arg.downloadId) {
                    viewModel.dataSource.downloadPage(arg)
                } else if (arg.filename == viewModel.currentPaper?.classifiedXmlData?.filename) {
                    // The paper's classified file is in: each page shown gets the classifieds of its issue.
                    val parser = viewModel.dalvoVik.userStore.value.classifiedXmlParser
                    val path = File(arg.folderPath, arg.filename).absolutePath
                    // The same file is parsed once per buffered page on an io thread, and each
                    // result is delivered on the main thread; pages the paper can't find, or that
                    // have no pdf filename, are skipped.
                    for ((pageName, liveData) in viewModel.pageBuffer.pageLiveData) {
                        val pdfName = viewModel.currentPaper?.findPage(pageName)?.pageData?.filename ?: continue
                        Single.fromCallable { parser.parse(path, String(EPaperDetailViewModel.KEY_BYTES, Charsets.UTF_8)) }
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ClassifiedDataObserver(liveData as MutableLiveData<Any>, pdfName))
                    }
                } else {
                    // A missing UUID, paper, page or page data, or a filename mismatch, drops the
                    // event with no signal.
                    val momentUUID = viewModel.momentUUIDs[arg.downloadId]
                    if (momentUUID != null) {
                        val paper = viewModel.currentPaper
                        if (paper != null) {
                            val page: PageData? = paper.findPage(momentUUID)
                            if (page != null) {
                                val pageData: Data? = page.pageData
                                if (pageData != null && pageData.filename == arg.filename) {
                                    // This is set before DetailPageResult is built, so the result
                                    // sees the finished download.
                                    pageData.download = arg
                                    val liveData =
                                        viewModel.pageBuffer.getLiveData(page.pageName) as MutableLiveData<Any?>?
                                    if (liveData != null) {
                                        val newPhoto = DetailPageResult(page)
                                        // If the page already held a DetailPhotosResult, observers
                                        // get the new page result and then the photos result
                                        // again, which stays as the final value.
                                        val photo = liveData.value
                                        liveData.value = newPhoto
                                        if ((photo as? DetailPhotosResult) != null) {
                                            liveData.value = photo
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else Unit
            else -> when (status.ordinal) {
                1 -> mutableLiveData.value = UrlPdfLoading()
                3 -> mutableLiveData.value = DownloadFailedState(arg)
                else -> Unit
            }
        }
    }

    /**
     * The download may be null here; neither mode reads it, and view-model mode ignores errors
     * entirely.
     */
    override fun onError(download: PageDownload?, ex: Throwable) {
        when (kind) {
            0 -> {}
            else -> {
                mutableLiveData.value = UrlPdfError()
            }
        }
    }

}
