package app.pages;

import android.view.View;

import com.valtalia.enews.activities.archive.BookmarkHelper;

import model.BookmarkData;

/**
 * The action of the bookmark snackbar: kind 0 (undo) saves the deleted bookmark again, kind 1
 * (view) opens the bookmarks.
 */
public final class BookmarkSnackbarListener implements View.OnClickListener {
    public final PagesActivity activity;
    public final BookmarkData bookmark;
    public final int kind;

    public BookmarkSnackbarListener(PagesActivity activity, BookmarkData bookmark, int kind) {
        this.activity = activity;
        this.bookmark = bookmark;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            BookmarkHelper.saveBookmarkData(activity.bookmarkRepository, bookmark);
        } else {
            activity.openBookmarks();
        }
    }
}
