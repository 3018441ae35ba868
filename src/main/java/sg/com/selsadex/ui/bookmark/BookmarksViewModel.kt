package sg.com.selsadex.ui.bookmark

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bookmarks.BookmarksLoader
import cardanalytics.ArticleCardListener
import feedanalytics.SectionFeedAnalyticManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.observers3.PodcastObserver
import sg.com.selsadex.bigbrother.core.data.ScreenName
import sg.com.selsadex.platformdata.models.bookmark.BookmarkDataStore
import app.feed.state.ErrorState
import usecases.CanBookmarkUseCase

/**
 * View model of the bookmarks screen
 */
class BookmarksViewModel(
    val sectionAnalytics: BookmarksLoader,
    val bookmarkDataStore: BookmarkDataStore,
    private val sectionFeedAnalyticManager: SectionFeedAnalyticManager,
    private val onAnalyticClickedListener: ArticleCardListener,
    val canBookmarkUseCase: CanBookmarkUseCase
) : ViewModel(), ArticleCardListener by onAnalyticClickedListener,SectionFeedAnalyticManager by sectionFeedAnalyticManager,
    BookmarkFeedListener {

    /** The bookmarked entries the screen lists. */
    override val feedData: BookmarkDataStore get() = bookmarkDataStore

    /** A tapped bookmark is reported as a card click: position, container, title and entry type. */
    override val analytics = FeedItemClickAnalytics { article, type, position, _, containerName, _ ->
        onCardClicked(position, containerName, article.title, type?.name)
    }

    val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Where a tapped bookmark is loaded from (IndexedListingAction kind 1), and its running load. */
    val repository: BookmarksLoader get() = sectionAnalytics
    val requestTracker = tasks.RequestTracker()

    val errorLiveData: MutableLiveData<ErrorState> = MutableLiveData()
    /**
     * This shares errorLiveData, so its errors reach the same observers as bookmark-click
     * failures.
     */
    val bookmarkLoader = PodcastObserver(
        errorLiveData,
        bookmarkDataStore
    )

    /**
     * The state starts as Loading; the screen reads it as bookmarkData, its observer sets it.
     */
    internal val uiState: MutableStateFlow<BookmarkItem> =
        MutableStateFlow(BookmarkItem.Loading)
    val bookmarkData: StateFlow<BookmarkItem> = uiState.asStateFlow()

    init {
        // The screen is tracked once per view model instance, not on each view recreation.
        sectionFeedAnalyticManager.trackScreen(ScreenName.BOOKMARK.value)
    }

    override fun onCleared() {
        super.onCleared()
        // The analytics manager is closed when the view model is cleared, since its methods are
        // delegated here.
        sectionFeedAnalyticManager.close()
    }

}
