/*
 * Turns the result of one bookmark lookup into a BookmarkData update for a single article and
 * posts it to a shared LiveData.
 */
package sg.com.selsadex.appbt.views.bookmarks

import androidx.lifecycle.MutableLiveData
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import sg.com.selsadex.appbt.views.details.ArticleDetailsActionPrimary
import sg.com.selsadex.appbt.views.details.ArticleDetailsActionTertiary
import sg.com.selsadex.appbt.views.details.BookmarkData

class BookmarkStateObserver(
    private val articleId: String,
    private val bookmarkStateLiveData: MutableLiveData<Any>,
) : SingleObserver<Any> {
    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onSuccess(result: Any) {
        // A non-empty list means the article is bookmarked and gets the primary action; an empty
        // one gets the tertiary action.
        val state = if ((result as List<*>).isNotEmpty()) {
            ArticleDetailsActionPrimary()
        } else {
            ArticleDetailsActionTertiary()
        }
        val updateState = BookmarkData(articleId, state)
        // setValue must run on the main thread, so the source has to deliver its result there.
        bookmarkStateLiveData.value = updateState
        disposable?.dispose()
        disposable = null
    }

    override fun onError(e: Throwable) {
        // A failed lookup shows the same state as no bookmark.
        val updateState = BookmarkData(articleId,ArticleDetailsActionTertiary())

        bookmarkStateLiveData.value = updateState
        disposable?.dispose()
        disposable = null
    }
}
