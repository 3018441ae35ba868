package sg.com.selsadex.appbt.views.details.usecases;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.SingleObserver;

import app.dispatch.ObserverDispatcher;

import sg.com.selsadex.appbt.views.bookmarks.BookmarkActionResult;

/**
 * Bookmark contract keyed by article id. Setting a bookmark returns its result and querying
 * answers synchronously. Fetching reports through an RxJava SingleObserver. Observing and
 * refreshing are tied to a LifecycleOwner, so updates follow that owner's lifecycle.
 */
public interface BookmarkUseCase extends ArticleDetailCallbacks {
    BookmarkActionResult setBookmark(String articleId, boolean bookmarked);
    boolean isBookmarked(String articleId);
    void fetchBookmarks(String articleId, SingleObserver callback);

    void observeBookmarks(LifecycleOwner activityViewModel,ObserverDispatcher viewListener);

    void refreshBookmarks(LifecycleOwner viewLifecycleOwner);
}
