/*
 * Keeps only the ClassifiedData items of the same issue as pdfName and posts them to an optional
 * LiveData, or posts the failure instead. A null LiveData drops the result.
 */
package sg.com.selsadex.appbt.views.bookmarks

import androidx.lifecycle.MutableLiveData
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailPhotosResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.FailureResult
import sg.com.selsadex.dalvovik.models.ClassifiedData

class ClassifiedDataObserver(
    private val liveData: MutableLiveData<Any>?,
    private val pdfName: String,
) : SingleObserver<List<ClassifiedData>> {
    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onSuccess(list: List<ClassifiedData>) {
        // For a pdfName of "a-b-c-d", the prefix is "a-b-c", so "a-b-c-x" is kept and "a-b-x" is
        // dropped.
        val classifieds = list.filter { isSameIssue(it.pdfFileName) }
        liveData?.value = DetailPhotosResult(classifieds)
        // The disposable is released after the single result so no reference to it remains.
        disposable?.dispose()
        disposable = null
    }

    override fun onError(ex: Throwable) {
        liveData?.value = FailureResult(ex)
        disposable?.dispose()
        disposable = null
    }

    // True when the file name starts with the first three "-"-separated parts of pdfName
    private fun isSameIssue(pdfFileName: String): Boolean {
        val parts = pdfName.split("-").toTypedArray()
        var matches = false
        // With three or fewer parts nothing matches, so the whole list is filtered out. The match
        // is case-sensitive.
        if (parts.size > 3) {
            matches = pdfFileName.startsWith(parts[0] + "-" + parts[1] + "-" + parts[2], false)
        }
        return matches
    }
}
