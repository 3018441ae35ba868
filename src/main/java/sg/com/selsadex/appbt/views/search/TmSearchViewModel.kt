/*
 * Drives the search screen: on creation it loads the five latest stored searches and the category
 * list, then runs keyword and trending-topic searches page by page and typed-term suggestions,
 * publishing each result through its LiveData fields. A new search resets the page state shared
 * with the base feed view model, while a load-more request reads its pagination. Incoming pages
 * are merged in page order before they reach the feed. Server calls run on the io scheduler and
 * their results land on the main thread.
 */
package sg.com.selsadex.appbt.views.search

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import ads.CallbackDispatcher
import flagpole.injectFeature
import app.db.QueryResultLoader
import app.util4.AppHelper.Companion.toSectionModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import app.ui.model.SearchItem
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bookmark.ResponseMapper
import app.observers3.ChainedObserver
import app.database.factory.PublicationRepository
import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.appbt.domains.usecases.SearchDependencies
import sg.com.selsadex.appbt.domains.usecases.SearchKeywordHandler
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.appbt.model.SearchKeyword
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.BaseSectionFeedViewModel
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.DelegatingCallback
import sg.com.selsadex.appbt.views.feed.FeedService
import sg.com.selsadex.appbt.views.webView.WebViewActionHandler
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.dalvovik.downloader.zip.ZipResponseMapper
import sg.com.selsadex.platformdata.models.feed.FeedComponentData
import app.models.tm.FeedListingData
import sg.com.selsadex.network.model.SearchAutoCompleteData

internal class TmSearchViewModel(
    private val searchUseCase: SearchDependencies,
    feedDataLoader: FeedService,
    typeParser: ComposeCardParser,
    searchRepo: PublicationRepository,
    val searchAnalyticManager: SearchAnalyticsTracker,
    val homeAndMediaAnalyticManager: HomeClickTracker,
) : BaseSectionFeedViewModel(feedDataLoader, typeParser) {

    val feedLiveData: MutableLiveData<List<Any>> = MutableLiveData()
    val queryLiveData: MutableLiveData<String> = MutableLiveData()
    val categoriesLiveData: MutableLiveData<Any> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val recentSearchesLiveData: MutableLiveData<List<SearchItem>> = MutableLiveData()
    /** The stories the server suggests for what the reader has typed so far. */
    val autocompleteLiveData: MutableLiveData<List<SearchAutoCompleteData>> = MutableLiveData(emptyList())
    /** The subscriptions of the screen's loads, disposed with the view model. */
    val disposables = CompositeDisposable()
    /**
     * Each fetched page of cards, keyed by its page number; a page fetched again replaces its
     * entry, and a new search empties the map.
     */
    private val pagesByNumber = linkedMapOf<Int, List<FeedListingData>>()

    /**
     * Read in init to choose between the two category endpoints and their mappers.
     */
    private val trendingTopicsEnabled by injectFeature<Boolean>(AppBooleanFlag.ENABLE_TRENDING_TOPICS)

    /**
     * The keyword of the latest submitted query or trending topic.
     */
    var currentKeyword = SearchKeyword()

    init {
        // Latest five distinct searches stored without a user name
        val searchDao = searchRepo.searchDao
        // The argument count of 2 matches the two placeholders: the username is bound at index 1
        // and the row limit of 5 at index 2.
        val recentSearchQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM loadSearch WHERE username = ? GROUP BY `query` ORDER BY createdDate DESC LIMIT ?",
            2
        )
        recentSearchQuery.bindString(1, "")
        recentSearchQuery.bindLong(2, 5L)
        // Room runs the query on the io scheduler, and the rows reach the SearchObserver tagged 2
        // on the main thread.
        RxRoom.createSingle(QueryResultLoader(3, searchDao, recentSearchQuery))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchObserver(this, 2))

        val apiClient = searchRepo.apiClient
        // Both branches have the same shape: fetch the categories, map the response, resolve it
        // through a second Single, then report to a SearchObserver tagged 1 when the flag is on
        // and 0 otherwise.
        if (trendingTopicsEnabled) {
            val categories = apiClient.service.getTMSearchCategories("tm", apiClient.categoryType)
            val mappedCategories = categories.map { ResponseMapper(22).invoke(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            mappedCategories.flatMap { DelegatingCallback(ZipResponseMapper(3), 28).apply(it) as SingleSource<*> }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchObserver(this, 1))
        } else {
            val categories = apiClient.service.getTMSearchCategoriesOldResponse("tm")
            val mappedCategories = categories.map { ResponseMapper(23).invoke(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            mappedCategories.flatMap { DelegatingCallback(ZipResponseMapper(2), 27).apply(it) as SingleSource<*> }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchObserver(this, 0))
        }
    }

    /**
     * Records the page in the shared section state, converts its feed items to section models and
     * stores them under the page number, which is 0 when the response has no pagination. Copying
     * into a TreeMap sorts by page number. So if page 2 arrives before page 1, the result is still
     * page 1's cards followed by page 2's.
     */
    override fun handleSuccessData(section: SectionItem?, feedComponentData: FeedComponentData): List<FeedListingData> {
        sectionState.apply { updateFeed(feedComponentData) }
        val pageNumber = feedComponentData.pagination?.current ?: 0
        val allFeeds = feedComponentData.feedList.map { toSectionModel(it, typeParser) }.toMutableList()
        pagesByNumber[pageNumber] = allFeeds
        return TreeMap(pagesByNumber).values.flatten().toMutableList()
    }

    override fun setDataList(data: List<FeedListingData>) {
        // LiveData values may be set only on the main thread, so the update is posted there
        // whatever thread the data arrives on.
        viewModelScope.launch(Dispatchers.Main) {
            feedLiveData.value = data
        }
    }

    fun submitQuery(query: String) {
        // The submitted text is published before the request starts.
        queryLiveData.value = query
        val keyWord = SearchKeyword(query = query, isManualSearch = true)
        currentKeyword = keyWord
        fetchSearchResults(keyWord, isLoadMore = false)
    }

    /**
     * Chooses the page and requests it. The response then passes through the mapping stages and
     * the keyword handlers, and the final value goes to a ChainedObserver together with the
     * keyword.
     */
    fun fetchSearchResults(keyWord: SearchKeyword, isLoadMore: Boolean) {
        val feedSectionPresenter = sectionState
        val page = when {
            // Load more asks for pagination.next. With no pagination yet it starts at page 1, and
            // a negative next means there are no more pages, so no request is sent.
            isLoadMore -> {
                val pagination = feedSectionPresenter.pagination
                if (pagination != null) {
                    if (pagination.next < 0) {
                        return
                    }
                    pagination.next
                } else {
                    1
                }
            }

            else -> {
                // A new search drops every earlier page, both here and in the base state;
                // otherwise handleSuccessData would merge the old results with the new ones.
                feedSectionPresenter.pagination = null
                feedSectionPresenter.feedsByPage.clear()
                feedSectionPresenter.uniqueFeeds.clear()
                pagesByNumber.clear()
                1
            }
        }
        // The API takes the page as a string and the filter as the lowercase form of its name.
        val pageNumber = page.toString()
        val filter = keyWord.filter.name.lowercase()
        val repository = searchUseCase.searchRepo
        val apiClient = repository.apiClient
        // The login state is read from the session when the request is made, and the last argument
        // is passed as null.
        val searchResults = apiClient.service.getSearchResultByKeyword(
            "tm",
            keyWord.query,
            filter,
            pageNumber,
            repository.session.isLoggedIn(),
            null
        )
        val mappedResults = searchResults.map { ResponseMapper(21).invoke(it) }
        val resolvedResults = mappedResults.flatMap { DelegatingCallback(WebViewActionHandler(repository, 12), 29).apply(it) as SingleSource<*> }
            .subscribeOn(Schedulers.io())
        // Both stages report back to the search use case with the keyword
        val handledResults = resolvedResults
            .doOnSuccess { SearchKeywordHandler(keyWord, searchUseCase, 0)(it) }
            .doOnSuccess { SearchKeywordHandler(keyWord, searchUseCase, 1)(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // This mapping runs on the main thread, since it comes after the observeOn above.
        handledResults.map { DelegatingCallback(CallbackDispatcher(this, 29), 11).apply(it) }
            .subscribe(ChainedObserver(9, this, keyWord))
    }

    /**
     * Asks the server for the stories that match [term] as typed so far; a blank term, or a failed
     * request, suggests none.
     */
    fun fetchAutocomplete(term: String) {
        if (term.isBlank()) {
            autocompleteLiveData.value = emptyList()
            return
        }
        val repository = searchUseCase.searchRepo
        // Adding the subscription to disposables lets onCleared drop a response that arrives after
        // the view model is cleared.
        disposables.add(
            repository.apiClient.service.getSearchAutoComplete("tm", term, repository.session.isLoggedIn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ autocompleteLiveData.value = it.listSearchData }, { autocompleteLiveData.value = emptyList() })
        )
    }

    fun submitTrendingTopic(category: String?, topic: String) {
        queryLiveData.value = topic
        // The keyword is built positionally from the topic, whether a category was given, and
        // false, then searched as a fresh first page.
        val keyWord = SearchKeyword(topic, category != null, false)
        currentKeyword = keyWord
        fetchSearchResults(keyWord, isLoadMore = false)
    }

    /** Binds the bookmark, queued and downloaded podcast states of the result cards to the screen's lifecycle. */
    fun attach(lifecycleOwner: LifecycleOwner) {
        handleBookmarkUIState(lifecycleOwner)
        checkHighlightedStatus(lifecycleOwner)
        checkBookmarkStatus(lifecycleOwner)
    }

    /** A screen opened from the results has returned: the cards take the bookmark states again. */
    fun handleSelection(data: Intent) {
        updateBookmarkStates()
    }

    override fun onCleared() {
        // Disposing before the base cleanup stops pending autocomplete requests from writing to
        // LiveData.
        disposables.clear()
        super.onCleared()
    }
}
