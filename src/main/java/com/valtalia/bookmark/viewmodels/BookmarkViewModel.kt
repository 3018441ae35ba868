/*
 * Keeps the bookmark list and the user's selection for a bookmark screen. On creation it asks the
 * repository to load bookmarks ordered by publication name, then mirrors each list the repository
 * emits into a StateFlow that the UI reads through bookmarks. Inserts, single deletes and batch
 * deletes are handed to the repository in coroutines tied to the view model's lifetime, so these
 * methods return before the repository work finishes.
 */
package com.valtalia.bookmark.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valtalia.bookmark.BookmarkSelectionType
import com.valtalia.bookmark.repo.BookmarkRepository
import model.BookmarkData
import model.BookmarkItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BookmarkViewModel(application: Application,mBookmarkRepository:BookmarkRepository) : AndroidViewModel(application) {
    private var repository = mBookmarkRepository
    private val mutableBookmarks = MutableStateFlow<List<BookmarkItem>>(emptyList())
    var selectionMode : Boolean = false
    val bookmarks : StateFlow<List<BookmarkItem>> get() = mutableBookmarks
    var selectionType : BookmarkSelectionType = BookmarkSelectionType.VIEW

    val selectedBookmarks = HashMap<Int, BookmarkItem>()

    init {
        // The given repository is replaced by one bound to the application context.
        val context = application.applicationContext
        repository = BookmarkRepository(context)

        // Runs on Dispatchers.Default; the load is requested before collection begins, and
        // collection lasts until viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.Default) {
            repository.loadNewBookmarksOrderByPublicationName()
            repository.bookmarksState.collect {
                mutableBookmarks.value = it
            }
        }
    }

    fun insertBookmark(data: BookmarkData){
        viewModelScope.launch { repository.insertBookmark(data) }
    }

    fun deleteBookmark(data: BookmarkData){
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateBookmark(data)
        }
    }

    fun deleteSelectedBookmarks()
    {
        viewModelScope.launch {
            val bList = arrayListOf<BookmarkData>()
            // Every selected item must carry non-null bookmarkData, or the !! throws before the
            // selection is cleared and nothing is deleted.
            for(bookmark in selectedBookmarks)
            {
                bList.add(bookmark.value.bookmarkData!!)
            }
            // The data has already been copied into bList, so clearing the selection here does not
            // empty the list passed to the repository.
            selectedBookmarks.clear()
            repository.deleteMultipleBookmark(bList)
        }
    }
}
