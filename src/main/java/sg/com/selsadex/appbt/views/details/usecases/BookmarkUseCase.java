package sg.com.selsadex.appbt.views.details.usecases;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.G_2;

import app.observers.ObserverAdapter;

import sg.com.selsadex.appbt.views.bookmarks.BookmarkActionResult;

/**
 * Bookmark reads and writes; setBookmark reports its outcome as a BookmarkActionResult.
 */
public interface BookmarkUseCase extends ArticleDetailCallbacks {
    BookmarkActionResult setBookmark(String str, boolean bookmarked);
    boolean isBookmarked(String str);
    void fetchBookmarks(String str, G_2 callback);

    void observeBookmarks(LifecycleOwner activityViewModel,ObserverAdapter viewListener);

    void refreshBookmarks(LifecycleOwner viewLifecycleOwner);
}
