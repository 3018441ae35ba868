/*
 * Splits each publication's bookmarks into classification groups and returns one LinkedHashMap per
 * publication, in the map's key order. It also rebuilds repository.bookmarks with the publication
 * names in that same order, which GenerateListFromOrderedMapAction later indexes to label its
 * headers.
 */
package com.valtalia.bookmark.repo

import model.BookmarkData

internal class SetDataOnOrderedMapAction(private val repository: BookmarkRepository, private val map: LinkedHashMap<String, MutableList<BookmarkData>>) {

    operator fun invoke(): ArrayList<LinkedHashMap<String, MutableList<BookmarkData>>> {
        val groupedHashMap1 = ArrayList<LinkedHashMap<String, MutableList<BookmarkData>>>()
        // The list is cleared first so its positions match the returned list one for one; stale
        // names would shift every header.
        repository.bookmarks.clear()
        map.keys.forEach { key ->
            repository.bookmarks.add(key)
            val array = LinkedHashMap<String, MutableList<BookmarkData>>()
            map[key]?.forEach { bookmark ->
                val classification = bookmark.classification ?: ""
                if (array.containsKey(classification)) {
                    array[classification]!!.add(bookmark)
                } else {
                    val list = ArrayList<BookmarkData>()
                    list.add(bookmark)
                    array[classification] = list
                }
            }
            groupedHashMap1.add(array)
        }
        return groupedHashMap1
    }
}
