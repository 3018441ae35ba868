/*
 * Keeps a section feed view model in step with LiveData values. Kinds 0 and 1 replace the
 * highlighted or bookmarked ids and refresh. Any other kind stores a bookmark list and rebuilds
 * only the cards whose bookmarked flag disagrees with it.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import app.content.ArticleData2
import app.content.CardParseResult
import app.content.CarouselSection
import app.content.FeaturedSection
import app.content.HorizontalThumbnailSection
import app.content.PortraitVideoSection
import app.content.RankedSection
import app.content.StandardSection
import app.models.tm.FeedListingData
import androidx.lifecycle.Observer
import sg.com.selsadex.platformdata.models.bookmark.BookmarkItem
import app.util.helpers.AppUtils

class SectionFeedObserver(val fragment: BaseSectionFeedViewModel, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // Podcast ids changed — replace the stored ids and refresh the cards.
                val ids = t as List<String>
                // Clearing first makes the list match the new value exactly, so dropped ids do not
                // linger; updateBookmarkStates runs afterwards so it reads the new ids.
                fragment.highlightedIds.clear()
                fragment.highlightedIds.addAll(ids)
                fragment.updateBookmarkStates()
            }
            1 -> {
                // Podcast ids changed — replace the stored ids and refresh the cards.
                val ids = t as List<String>
                // Same replace-then-refresh order as kind 0, applied to bookmarkedIds.
                fragment.bookmarkedIds.clear()
                fragment.bookmarkedIds.addAll(ids)
                fragment.updateBookmarkStates()
            }
            else -> {
                // Bookmarks changed — flip the bookmarked flag on cards whose state no longer
                // matches, then write back only the sections that changed.
                fragment.cachedItems.clear()
                // cachedItems is refilled before the loop because the bookmark match below reads
                // it.
                fragment.cachedItems.addAll(t as List<BookmarkItem>)

                val updates = mutableMapOf<Int, FeedListingData>()
                fragment.sectionStateList.forEachIndexed { index, item ->
                    val listing = item
                    val container = listing.container

                    var changed = false
                    val newCards: List<CardParseResult> = container.cards.map { card ->
                        val article = AppUtils.getOriginalDescriptor(card) ?: return@map card
                        // Example: cachedItems holds article A; a card for A with isBookmarked
                        // false becomes true, and a card for B with true becomes false.
                        val bookmarked = fragment.cachedItems.any { it.articleId == article.id }
                        if (bookmarked != article.isBookmarked) {
                            changed = true
                            when (card) {
                                is FeaturedSection -> FeaturedSection(card.data.copy(article = ArticleData2.withBookmarked(article, bookmarked)))
                                is HorizontalThumbnailSection -> HorizontalThumbnailSection(card.data.copy(article = ArticleData2.withBookmarked(article, bookmarked)))
                                is CarouselSection -> CarouselSection(card.data.copy(article = ArticleData2.withBookmarked(article, bookmarked)))
                                is PortraitVideoSection -> PortraitVideoSection(card.data.copy(article = ArticleData2.withBookmarked(article, bookmarked)))
                                is StandardSection -> StandardSection(card.data.copy(article = ArticleData2.withBookmarked(article, bookmarked)))
                                is RankedSection -> RankedSection(card.data.copy(article = ArticleData2.withBookmarked(article, bookmarked)))
                                else -> card
                            }
                        } else card
                    }
                    if (changed) updates[index] = listing.copy(container = container.withCards(newCards))
                }
                // Writes wait until the loop ends so sectionStateList is not changed while
                // forEachIndexed walks it; if only index 1 differs, only index 1 is replaced.
                updates.forEach { (idx, newFeedItem) -> fragment.sectionStateList[idx] = newFeedItem }
                updates.clear()
            }
        }
    }
}
