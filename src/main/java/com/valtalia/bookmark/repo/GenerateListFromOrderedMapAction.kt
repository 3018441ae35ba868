/*
 * Flattens grouped bookmarks into one list of display items. For each publication map it adds a
 * publication header, named from repository.bookmarks at the shared index, then, for each
 * classification, a group header followed by that group's bookmarks.
 */
package com.valtalia.bookmark.repo

import kotlin.jvm.internal.Ref
import model.BookmarkData
import model.BookmarkItem

internal class GenerateListFromOrderedMapAction(private val groupedHashMap: ArrayList<LinkedHashMap<String, MutableList<BookmarkData>>>, private val repository: BookmarkRepository, private val index: Ref.IntRef){
    operator fun invoke(): ArrayList<BookmarkItem> {
        val list = ArrayList<BookmarkItem>()
        groupedHashMap.forEach { keys ->
            val classification = ArrayList<BookmarkItem>()
            // adding publication name
            classification.add(BookmarkItem(groupHeader = false, groupTitle = null, bookmarkData = null, publicationHeader = true, publicationName = repository.bookmarks[index.element]))
            // The index advances once per publication, so it must line up with the order in which
            // SetDataOnOrderedMapAction wrote repository.bookmarks.
            index.element += 1
            // adding classification bookmarks
            keys.keys.forEach { key ->
                keys[key]?.get(0).run {
                    // The group header reuses the group's first bookmark; the grouping steps only
                    // ever create lists holding at least one bookmark.
                    classification.add(BookmarkItem(groupHeader = true , groupTitle = this!!.classification ?: "", bookmarkData = keys[key]?.get(0), publicationHeader = false))
                    keys[key]!!.forEach { bookmark ->
                        classification.add(BookmarkItem(groupHeader = false, groupTitle = null, bookmarkData = bookmark, publicationHeader = false))
                    }
                }
            }
            list.addAll(classification)
        }
        return list
    }

}
