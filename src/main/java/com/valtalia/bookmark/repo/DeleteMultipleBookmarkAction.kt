/*
 * Forwards a single bookmark to repository.updateBookmark and returns nothing.
 */
package com.valtalia.bookmark.repo

import model.BookmarkData

internal class DeleteMultipleBookmarkAction(private val repository: BookmarkRepository){
    operator fun invoke(bookmark: BookmarkData) {
        repository.updateBookmark(bookmark)
    }
}
