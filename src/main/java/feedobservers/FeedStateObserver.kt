package feedobservers

import app.models.tm.DataState
import app.models.tm.EmptyState
import app.models.tm.ErrorState
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shows the result of a feed request on a screen's state flow: the listing rows (DataState), or
 * EmptyState when there are none, or ErrorState on failure. The subscription is handed to
 * onSubscribe so that the screen can dispose it when it asks for another page or section.
 */
class FeedStateObserver(
    private val uiState: MutableStateFlow<Any>,
    private val onSubscribe: (Disposable) -> Unit,
) : Observer<Any> {
    override fun onSubscribe(d: Disposable) = onSubscribe.invoke(d)

    override fun onNext(value: Any) {
        val rows = value as List<*>
        uiState.value = if (rows.isEmpty()) EmptyState else DataState(rows)
    }

    override fun onError(e: Throwable) {
        uiState.value = ErrorState(e)
    }

    override fun onComplete() {}
}
