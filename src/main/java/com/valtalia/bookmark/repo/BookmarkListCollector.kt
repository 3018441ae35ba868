/*
 * Flattens each bookmark list from the flow into sectioned items and emits them on
 * repository.bookmarksFlow. The three steps run in order on Dispatchers.Default because the second
 * fills repository.bookmarks, which the third reads.
 */
package com.valtalia.bookmark.repo

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import model.BookmarkData

internal class BookmarkListCollector(private val repository: BookmarkRepository) : FlowCollector<List<BookmarkData>> {
    override suspend fun emit(value: List<BookmarkData>) {
        val groupedHashMap = withContext(Dispatchers.Default) {
            GroupDataByPublicationNameAction(value).invoke()
        }
        val groupedHashMap1 = withContext(Dispatchers.Default) {
            SetDataOnOrderedMapAction(repository, groupedHashMap).invoke()
        }
        val newData = withContext(Dispatchers.Default) {
            // A fresh IntRef starts at 0, so the header lookup begins at the first publication
            // name.
            GenerateListFromOrderedMapAction(groupedHashMap1, repository, Ref.IntRef()).invoke()
        }
        repository.bookmarksFlow.emit((newData))
    }
}
