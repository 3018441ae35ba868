/*
 * Groups bookmarks by publicationName into a LinkedHashMap. Names keep first-seen order, and
 * bookmarks keep their input order within each group; a null name falls under the empty-string
 * key.
 */
package com.valtalia.bookmark.repo

import model.BookmarkData

internal class GroupDataByPublicationNameAction(private val bookmarkList: List<BookmarkData>) {
    operator fun invoke(): LinkedHashMap<String, MutableList<BookmarkData>> {
        val groupedHashMap = LinkedHashMap<String, MutableList<BookmarkData>>()
        bookmarkList.forEach { bookmark ->
            val publicationName = bookmark.publicationName ?: ""
            // For example, names A, B, A give keys A then B, with A holding two bookmarks.
            if (groupedHashMap.containsKey(publicationName)) {
                groupedHashMap[publicationName]!!.add(bookmark)
            } else {
                val list = ArrayList<BookmarkData>()
                list.add(bookmark)
                groupedHashMap[publicationName] = list
            }
        }
        return groupedHashMap
    }
}
