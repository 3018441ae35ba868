/*
 * Routes Rx callbacks into the view model, with the branch chosen by callType. Type 2 takes a list
 * of search results. Type 3 turns any throwable into an unknown-search error state. Every other
 * type treats the value as a Disposable and adds it to the view model's disposables.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.errors.PdfSearchNoResultsError
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.errors.PdfSearchUnknownError
import sg.com.selsadex.dalvovik.models.SearchResults

class SearchSubscriber(val viewModel: EPaperDetailViewModel, val callType: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (callType) {
            2 -> {
                val searchResults = value as List<SearchResults>
                // Only the first SearchResults is read; an empty outer list and an empty first
                // list both report no results.
                if (searchResults.isEmpty() || searchResults[0].list.isEmpty()) {
                    viewModel.resultLiveData.value = SearchErrorState(PdfSearchNoResultsError())
                } else {
                    viewModel.pages = searchResults[0].list
                    viewModel.resultLiveData.value = LoadedPaper(searchResults[0].publicationPaper, true)
                }
            }
            3 -> {
                val error = value as Throwable
                viewModel.resultLiveData.value = SearchErrorState(PdfSearchUnknownError())
            }
            else -> {
                // DetailFragment passes 0, so its download subscriptions end up here.
                viewModel.disposables.add(value as io.reactivex.disposables.Disposable)
            }
        }
        return Unit
    }
}
