/*
 * Loads a section's feed page by page from a source chosen by the section's type, and keeps the
 * loaded pages merged in page order in a Compose state list. requestFeed starts an Rx request on
 * io and converts each response on the computation scheduler through handleSuccessData. That
 * method records the page in the shared FeedBookmarkStore and in feedPages, rebuilds
 * sectionStateList on the main thread, and starts a local-database lookup for each podcast in the
 * page. FeedStateObserver then pushes the result into uiStateFlow. updateCardsCache later patches
 * the download and queue flags of podcast cards against bookmarkedIds and highlightedIds, and
 * clearDataList resets everything before reloading page 1.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom

import androidx.lifecycle.ViewModel

import viewutils.ViewFinder
import app.util4.AppHelper
import app.content.FeaturedSection
import app.content.StandardSection
import app.content.UnknownContent

import feedobservers.FeedStateObserver
import rewards.container.MyPlaylistContainer
import app.feed.state.FeedBookmarkStore
import app.models.tm.EmptyState
import app.models.tm.LoadingState
import app.models.tm.FeedListingData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import app.podcast.PodcastDaoQuery
import com.bumptech.glide.PodcastMappers
import mapper.toCardPodcastData
import logging.Logger
import podcast.actions.PodcastActions
import mapper.toPodcastUiModel
import app.observers3.PodcastObserver
import app.fingerprint.TaggedHolder

import app.bookmark.ResponseMapper

import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.TmPodcastUseCase
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.AddPodcastsToDbInjector
import sg.com.selsadex.appbt.views.bookmarks.BookmarksUseCase
import sg.com.selsadex.appbt.views.feed.FeedService
import sg.com.selsadex.appbt.views.feed.FeedResponseMapper
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.bookmark.BookmarkItem
import sg.com.selsadex.platformdata.models.feed.FeedComponentData
import sg.com.selsadex.platformdata.models.network.SectionType
import sg.com.selsadex.podcast.data.model.PodcastType
import sg.com.selsadex.podcast.PodcastServiceImpl

/**
 * Subclasses may override handleSuccessData and setDataList. feedDataLoader supplies both the
 * per-type network calls and the feed repository that the SECTION and TAGNAME paths read directly.
 */
abstract class BaseSectionFeedViewModel(
    val feedDataLoader: FeedService,
    val typeParser: ComposeCardParser,
) : ViewModel(), KoinComponent {
    var lastRequest: Any? = null
    /**
     * Subscription of the current feed request. Each requestFeed branch disposes it first and
     * hands FeedStateObserver a callback that stores the new one, so the next request can cancel
     * this one.
     */
    var feedDisposable: Disposable? = null
    /**
     * Koin resolves this lazily on first access. It holds pagination, feedsByPage and uniqueFeeds,
     * and it is also the lock object for every page update in this class.
     */
    val sectionStateLazy = inject<FeedBookmarkStore>()

    val sectionState: FeedBookmarkStore get() = sectionStateLazy.value

    /**
     * Each use case is injected lazily, so it is resolved on the first call of its getter rather
     * than at construction.
     */
    private val feedUseCasesLazy = inject<AddPodcastsToDbInjector>()
    private val feedUseCases: AddPodcastsToDbInjector get() = feedUseCasesLazy.value
    private val bookmarksLazy = inject<BookmarksUseCase>()
    private val bookmarksUseCase: BookmarksUseCase get() = bookmarksLazy.value
    /**
     * The property named podcastActions is a TmPodcastUseCase; it is separate from the
     * PodcastActions that init resolves locally.
     */
    private val useCasesLazy = inject<TmPodcastUseCase>()
    private val podcastActions: TmPodcastUseCase get() = useCasesLazy.value

    /**
     * Starts as EmptyState. clearDataList sets LoadingState, an unmatched section type sets
     * EmptyState, and FeedStateObserver writes every other state.
     */
    val uiStateFlow = MutableStateFlow<Any>(EmptyState)

    /**
     * Keyed by the page number taken from the response's pagination (0 when it is missing).
     * Insertion order is kept, so handleSuccessData copies the map into a TreeMap to read the
     * pages in numeric order.
     */
    val feedPages = linkedMapOf<Int, List<FeedListingData>>()

    // region SectionData
    var sectionStateList = mutableStateListOf<FeedListingData>()
    val cachedItems = arrayListOf<BookmarkItem>()

    // endregion
    val bookmarkedIds = arrayListOf<Any?>()
    /**
     * Both lists hold clip ids. updateCardsCache sets a podcast card's isDownloaded from
     * membership in bookmarkedIds and its isQueued from membership in highlightedIds.
     */
    val highlightedIds = arrayListOf<Any?>()

    /**
     * Runs once per view model. Construction requires the bound podcastService to be a
     * PodcastServiceImpl; any other implementation makes the cast throw.
     */
    init {
        val podcastActions2: PodcastActions by inject()
        // Loads the queued podcasts from the local database
        val type = PodcastType.QUEUED
        val service = podcastActions2.podcastService as PodcastServiceImpl
        val dao = service.repository.repository.podcastDao
        val query =
            RoomSQLiteQuery.acquire("SELECT * FROM podcasts WHERE isQueued = 1 ORDER BY createdDate", 0)
        // Rows are read on io and mapped to card data there, then fillIn runs on the main thread.
        // A failure is only logged, so the QUEUED data store stays unfilled.
        RxRoom.createSingle(PodcastDaoQuery(dao, query, 0))
            .map { items -> PodcastMappers.toPodcastDataList(items).map { it.toCardPodcastData() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> podcastActions2.dataStore.fillIn(type, list) }, { Logger.error(it, "loading the queued podcasts failed") })
        // This runs immediately, without waiting for the queued query above, because that Single
        // completes asynchronously.
        podcastActions2.loadDownloaded()
    }

    /**
     * Matching lowercases item.type before comparing, so a SectionType can match only if its type
     * string is lowercase. Every branch follows the same flow: fetch on io, run handleSuccessData
     * on computation, deliver on main.
     */
    fun requestFeed(
        item: SectionItem,
        page: Int,
    ) {
        when (item.type.lowercase()) {
            SectionType.SPECIAL_SECTION.type -> {
                feedDisposable?.dispose()
                feedDataLoader.getSectionFeed(
                    item.feed,
                    null,
                    page.toString(),
                ).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation(), true)
                    .map {
                        // If the service returns another type, the cast throws inside map, and Rx
                        // delivers that exception to FeedStateObserver as an error.
                        handleSuccessData(item, it as FeedComponentData)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        FeedStateObserver(uiStateFlow) { feedDisposable = it },
                    )
            }

            SectionType.FULL_PATH.type -> {
                feedDisposable?.dispose()
                feedDataLoader.fetchCombinedFeed(item.feed, page.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation(), true)
                    .map {
                        handleSuccessData(item, it as FeedComponentData)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        FeedStateObserver(uiStateFlow) { feedDisposable = it },
                    )
            }

            SectionType.SECTION.type -> {
                feedDisposable?.dispose()
                val pageNo = page.toString()
                val repository = feedDataLoader.feedRepo
                val isLoggedIn = repository.sectionUserStatus.isLoggedIn()
                val sectionMapper = FeedResponseMapper(feedDataLoader, false, false, 1)
                // concat subscribes to the cached source first and to the remote source only after
                // the cached one succeeds. Page N is therefore handled twice: the cached copy
                // shows first, then the remote copy overwrites feedPages[N]. If the cached source
                // errors, the remote source is never called.
                Single.concat(
                    repository.cachedSectionSource.getSectionData(item.feed, pageNo, isLoggedIn),
                    repository.remoteSectionSource.getSectionData(item.feed, pageNo, isLoggedIn),
                ).toObservable()
                    .map { sectionMapper(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation(), true)
                    .map {
                        handleSuccessData(item, it as FeedComponentData)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        FeedStateObserver(uiStateFlow) { feedDisposable = it },
                    )
            }

            // Searches by item.name and always asks for page "1", whatever page was passed. The
            // parser produces FeedComponentData directly, so this branch needs no cast.
            SectionType.TAGNAME.type -> {
                feedDisposable?.dispose()
                val tagName = item.name
                val repository = feedDataLoader.feedRepo
                val isLoggedIn = repository.searchUserStatus.isLoggedIn()
                val searchResult =
                    repository.searchSource.service.getSearchResultByTagName("tm", tagName, "1", isLoggedIn)
                val cardsMapper = feedDataLoader.cardResponseMasseuse::parseFeedComponent
                searchResult.map { ResponseMapper(20).invoke(it) }
                    .toObservable()
                    .map { cardsMapper(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation(), true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation(), true)
                    .map {
                        handleSuccessData(item, it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        FeedStateObserver(uiStateFlow) { feedDisposable = it },
                    )
            }

            else -> {
                uiStateFlow.value = EmptyState
            }
        }
    }

    /**
     * Reads the pagination stored by the last handleSuccessData. Example: current 2, total 5, next
     * 3 loads page 3. Current 3, total 3 stops. A null pagination gives next 0, so nothing loads.
     */
    fun requestFeedOnScroll(sectionItem: SectionItem) {
        val currentPage: Int = sectionState.pagination?.next ?: 0
        val current: Int = sectionState.pagination?.current ?: 0
        val total: Int = sectionState.pagination?.total ?: 0
        if (current < total || total == 0) {
            if (currentPage > 0) {
                requestFeed(sectionItem, currentPage)
            }
        }
    }

    /**
     * Called on the computation scheduler for each response, possibly several times per page, as
     * in the SECTION branch. The returned value is the shared state list itself. setDataList fills
     * that list later on the main thread, so at return it may still hold the previous contents.
     */
    open fun handleSuccessData(
        item: SectionItem?,
        feedComponentData: FeedComponentData,
    ): List<FeedListingData> {
        val sectionPresenter = sectionState
        synchronized(sectionState) { sectionPresenter.updateFeed(feedComponentData) }
        val currentPage = feedComponentData.pagination?.current ?: 0
        val currentList =
            feedComponentData.feedList.map {
                AppHelper.toSectionModel(it, typeParser)
            }.toMutableList()
        // The playlist row is added only for the first page of a section whose code equals PODCAST
        // (ignoring case). A null item never gets it.
        if (item?.code?.equals(SectionType.PODCAST.type, ignoreCase = true) == true && currentPage == 1) {
            currentList.add(0, FeedListingData("MyPlaylist", MyPlaylistContainer(ArrayList())))
        }
        synchronized(sectionState) {
            feedPages[currentPage] = currentList
            // Example: if page 2 arrives before page 1, feedPages iterates 2,1, but the TreeMap
            // yields 1,2, so rows always appear in page order.
            val feedFlowList = TreeMap(feedPages).values.flatten()
            setDataList(feedFlowList)
        }
        // Looks up each podcast of the feed in the local database
        val podcastUseCase = feedUseCases
        // Each podcast with a non-empty id gets its own lookup, so an id that appears twice in a
        // page is looked up twice. Results reach PodcastObserver on the main thread.
        feedComponentData.feedList
            .flatMap { it.listData }
            .map { it.podcastData }
            .filter { it.podcastId.isNotEmpty() }
            .forEach { podcastData ->
                val podcastManager = podcastUseCase.podcastManager
                val entity = podcastData.toPodcastUiModel()
                val resultHandler = TaggedHolder(podcastManager, 7)
                val repository = (podcastManager.podcastService as PodcastServiceImpl).repository.repository
                val observer = PodcastObserver(resultHandler, entity.podcastId)
                val localSource = repository.podcastDao
                val query = com.bumptech.glide.PodcastMappers.podcastDataToItem(entity)
                // If no row is stored for the id, the item built from the feed data is used, so
                // the observer always receives a value.
                Single.fromCallable { PodcastDaoQuery(localSource, podcastByIdQuery(query.podcastId), 2).call().firstOrNull() ?: query }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            }
        return sectionStateList
    }

    /** The stored row of one podcast (its queue and download flags), if the app saved it. */
    private fun podcastByIdQuery(podcastId: String): RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM podcasts WHERE podcastId = ?", 1).apply { bindString(1, podcastId) }

    /**
     * Replacement is posted to the main thread because Compose state lists are read there. Each
     * call passes the full merged list, so whichever call runs last sets the contents.
     */
    open fun setDataList(list: List<FeedListingData>) {
        viewModelScope.launch(Dispatchers.Main) {
            sectionStateList.clear()
            sectionStateList.addAll(list)
        }
    }

    fun handleBookmarkUIState(lifecycleOwner: LifecycleOwner) {
        // Each of the three load methods gives SectionFeedObserver this view model and a different
        // number, and scopes the load to viewModelScope and the given lifecycleOwner.
        bookmarksUseCase.getBookmarks(viewModelScope, lifecycleOwner, SectionFeedObserver(this, 2))
    }

    /** The card's article is no longer bookmarked (BookmarksUseCase.removeBookmark). */
    fun removeBookmark(item: sg.com.selsadex.platformdata.models.network.CardItem) = bookmarksUseCase.removeBookmark(item)

    fun checkBookmarkStatus(lifecycleOwner: LifecycleOwner) {
        // Loads all downloaded podcasts through TmPodcastUseCase.
        podcastActions.loadAllDownloadedPodcasts(viewModelScope, lifecycleOwner, SectionFeedObserver(this, 1))
    }

    fun checkHighlightedStatus(lifecycleOwner: LifecycleOwner) {
        // Loads the ids of all queued podcasts through TmPodcastUseCase.
        podcastActions.loadAllQueuedPodcastIds(viewModelScope, lifecycleOwner, SectionFeedObserver(this, 0))
    }

    // We are applying optimisation to re-use the loaded model items instead of refiltering from original
    // dataList every time whenever any change occurs in the stats of cards
    fun updateBookmarkStates() = updateCardsCache()

    /**
     * Rebuilds only the rows that contain a podcast card whose flags differ from the id lists.
     * Example: row 4 has a card with clip "a" and isDownloaded false, and bookmarkedIds contains
     * "a"; row 4 is replaced with a copy where that card's isDownloaded is true. Every other row
     * keeps its existing object.
     */
    fun updateCardsCache() {
        val updatedPageIndicesWithCards = linkedMapOf<Int, FeedListingData>()
        var containerStateList = false
        sectionStateList.forEachIndexed { index: Int, container: FeedListingData ->
            containerStateList = false
            val mList = container.container.cards
            val updatedList =
                mList.map { item ->
                    ViewFinder.findPodcastType(item)?.let { initialPodcastData ->
                        val isBookmarked = bookmarkedIds.contains(ViewFinder.findPodcastType(item)?.clipId)
                        val isHighlighted = highlightedIds.contains(ViewFinder.findPodcastType(item)?.clipId)
                        if (initialPodcastData.isDownloaded != isBookmarked ||
                            initialPodcastData.isQueued != isHighlighted
                        ) {
                            containerStateList = true
                            val updatedPodcastData =
                                initialPodcastData.copy(
                                    isDownloaded = isBookmarked,
                                    isQueued = isHighlighted,
                                )
                            // Only these three section types are rebuilt. A changed card of any
                            // other type is kept as is, although its row is still copied.
                            when (item) {
                                is FeaturedSection -> {
                                    val updatedCardData =
                                        item.data.copy(
                                            podcast = listOf(updatedPodcastData),
                                        )
                                    FeaturedSection(updatedCardData)
                                }

                                is UnknownContent -> {
                                    val updatedCardData =
                                        item.data.copy(
                                            podcast = listOf(updatedPodcastData),
                                        )
                                    UnknownContent(updatedCardData)
                                }

                                is StandardSection -> {
                                    val updatedCardData =
                                        item.data.copy(
                                            podcast = listOf(updatedPodcastData),
                                        )
                                    StandardSection(updatedCardData)
                                }

                                else -> item
                            }
                        } else {
                            item
                        }
                    } ?: item
                }
            if (containerStateList) {
                updatedPageIndicesWithCards[index] =
                    container.copy(container = container.container.withCards(updatedList))
            }
        }
        // Replacements are applied after the loop so that sectionStateList isn't modified while
        // forEachIndexed is iterating it.
        updatedPageIndicesWithCards.forEach { (index, items) ->
            sectionStateList[index] = items
        }
        updatedPageIndicesWithCards.clear()
    }

    // Clear the dataList before fetching new data
    fun clearDataList(sectionItem: SectionItem) {
        // The reset takes the same lock as handleSuccessData, so a response being processed can't
        // interleave with it. sectionStateList itself is not cleared here; its contents are
        // replaced once page 1 arrives.
        uiStateFlow.value = LoadingState
        synchronized(sectionState) {
            with(sectionState) {
                pagination = null
                feedsByPage.clear()
                uniqueFeeds.clear()
            }
            feedPages.clear()
        }
        requestFeed(sectionItem, 1)
    }
}
