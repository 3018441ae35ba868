package sg.com.selsadex.composescreen.screen.listing

import app.models.tm.FeedListingData

// Content type of a listing item: every item shares the null type, the item is only read.
class CompactListingItemLookup(private val items: List<FeedListingData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an index outside items, even though the result is unused.
        items[index]
        return null
    }
}
