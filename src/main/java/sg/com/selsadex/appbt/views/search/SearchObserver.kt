package sg.com.selsadex.appbt.views.search

import app.ui.model.SearchItem
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Delivers the search screen's start-up loads to its view model, by kind: 0 and 1 the search
 * categories (old and trending response), 2 the recent searches. A failed load leaves the value
 * as it was.
 */
internal class SearchObserver(private val viewModel: TmSearchViewModel, private val kind: Int) : SingleObserver<Any> {

    override fun onSubscribe(d: Disposable) {
        viewModel.disposables.add(d)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any) {
        when (kind) {
            2 -> viewModel.recentSearchesLiveData.value = value as List<SearchItem>
            else -> viewModel.categoriesLiveData.value = value
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
