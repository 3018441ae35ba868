/*
 * Bridges an RxJava load to LiveData: the papers become a SuccessResult and an error becomes a
 * FailureResult. Both are set with setValue, so emissions must arrive on the main thread.
 */
package observers

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.FailureResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.SuccessResult
import sg.com.selsadex.dalvovik.models.PublicationPaper

/**
 * Posts a loaded edition's papers, or the error it failed with, to the detail screen's [results].
 */
class SuccessObserver(private val results: MutableLiveData<DetailResult>) : Observer<List<PublicationPaper>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(papers: List<PublicationPaper>) {
        // Copies the papers into a new mutable list, so the result never shares the emitted one.
        results.value = SuccessResult(papers.toMutableList())
    }

    override fun onError(e: Throwable) {
        results.value = FailureResult(e)
    }

    override fun onComplete() {}
}
