/*
 * One MaybeObserver class serves two flows, and the constructor chosen fixes kind. For kind 0, a
 * success carries the deleted Download, so its rows are dropped from the store and the rest are
 * posted. A completion without a value re-posts the stored list, and an error posts
 * DownloadedPdfErrorState. For kind 1, a success passes the PageDownload and page through
 * pageResult, and an error posts FailureResult.
 */
package epaper.observers

import androidx.lifecycle.MutableLiveData
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.FailureResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.DownloadedPdfEmpty
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.DownloadedPdfErrorState
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.DownloadedPdfListState
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.DownloadedPdfData
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.repo.DownloadedPdfRepoState
import sg.com.selsadex.dalvovik.models.Download
import sg.com.selsadex.dalvovik.models.PageData
import sg.com.selsadex.dalvovik.models.PageDownload

/**
 * Hears the end of an e-paper download task, told apart by [kind]: 0, an edition was deleted from
 * the downloaded editions list (its rows in the store go, and the list or its empty state is
 * shown); 1, a page of the detail screen was downloaded (the page's result goes to its live data).
 */
class EpaperObserver private constructor(
    private val kind: Int,
    private val liveData: MutableLiveData<*>?,
    private val store: DownloadedPdfRepoState?,
    private val page: PageData?,
    private val pageResult: ((PageDownload, PageData) -> Any)?,
) : MaybeObserver<Any> {

    /**
     * Kind 0 always gets a store from this constructor, which the !! in onSuccess and onComplete
     * depend on.
     */
    constructor(uiState: MutableLiveData<*>, store: DownloadedPdfRepoState) : this(0, uiState, store, null, null)

    /**
     * liveData may be null here. Every kind 1 post uses ?., so the result is then dropped.
     */
    constructor(liveData: MutableLiveData<*>?, page: PageData, pageResult: (PageDownload, PageData) -> Any) :
        this(1, liveData, null, page, pageResult)

    override fun onSubscribe(d: Disposable) {}

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any) {
        if (kind == 0) {
            val deleted = value as Download
            // Every row with the deleted download's publication and date is removed, not just the
            // first match.
            val items = store!!.items.orEmpty().filterIsInstance<DownloadedPdfData>()
                .filterNot { it.publication == deleted.publication && it.date == deleted.date }
            // The store is updated before posting, so a later onComplete shows the list without
            // the deleted rows.
            store.items = items
            showList(items)
        } else {
            (liveData as MutableLiveData<Any>?)?.value = pageResult!!(value as PageDownload, page!!)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(e: Throwable) {
        // Kind 0's liveData always comes from a non-null parameter, so this cast does no null
        // check.
        if (kind == 0) {
            (liveData as MutableLiveData<Any>).value = DownloadedPdfErrorState(e)
        } else {
            (liveData as MutableLiveData<Any>?)?.value = FailureResult(e)
        }
    }

    override fun onComplete() {
        // A Maybe that ends with no value (nothing deleted) still re-shows the store's current
        // list.
        if (kind == 0) {
            showList(store!!.items.orEmpty().filterIsInstance<DownloadedPdfData>())
        }
    }

    /**
     * An empty list posts DownloadedPdfEmpty.INSTANCE rather than an empty DownloadedPdfListState.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showList(items: List<DownloadedPdfData>) {
        (liveData as MutableLiveData<Any>).value = if (items.isEmpty()) DownloadedPdfEmpty.INSTANCE else DownloadedPdfListState(items)
    }
}
