/*
 * Draws one bookmark row for a lazy list, taking the item scope, index, composer and change flags
 * as untyped arguments. The low bits of the change flags record whether the item scope and index
 * changed. When nothing changed and the composer is skipping, the row is skipped. Otherwise the
 * FeedData at that index is turned into a section model and drawn by ReaderUtils.bookmarkRow.
 */
package sg.com.selsadex.appbt.views.bookmarks.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.uber.rxdogtag.ReaderUtils

import app.util4.AppHelper

import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.appbt.views.bnavigation.SectionFeedListing
import sg.com.selsadex.platformdata.models.feed.FeedData

class BookmarkItemLambda(
    private val items: List<Any>,
    private val typeParser: ComposeCardParser,
    private val data: List<Any>,
    private val clickListeners: SectionFeedListing?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val item = p0 as LazyItemScope
        val index = (p1 as Number).toInt()
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Bits 6 describe the item scope and bits 48 describe the index. If the caller left a
        // field unset, the code asks the composer: the item scope gives 4 if it changed and 2 if
        // not, and the index gives 32 if it changed and 16 if not.
        var i =
            if ((changed and 6) == 0) {
                (if (composer.changed(item)) 4 else 2) or changed
            } else {
                changed
            }
        if ((changed and 48) == 0) {
            i = i or (if (composer.changed(index)) 32 else 16)
        }

        // Nothing changed since the last composition: skip the item.
        if ((i and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // data.indexOf returns the first equal element's position, or -1 if none matches.
            val feedData = items[index] as FeedData
            composer.startReplaceGroup(2029720434)
            ReaderUtils.bookmarkRow(
                AppHelper.toSectionModel(feedData, typeParser),
                data.indexOf(feedData),
                clickListeners,
                null,
                composer,
                8,
            )
            composer.endReplaceGroup()
        }
        return Unit
    }
}
