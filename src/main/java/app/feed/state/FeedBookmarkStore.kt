package app.feed.state

import sg.com.selsadex.platformdata.models.articles.ArticleInfo
import sg.com.selsadex.platformdata.models.articles.toArticleInfo
import sg.com.selsadex.platformdata.models.bookmark.BookmarkDataStore
import java.util.TreeMap
import sg.com.selsadex.platformdata.models.feed.FeedComponentData
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.Pagination
import sg.com.selsadex.platformdata.models.network.CardItem

class FeedBookmarkStore : BookmarkDataStore {
    /**
     * Must be assigned before any call, or UninitializedPropertyAccessException is thrown. update
     * clears and refills this list in place, so the caller that assigned it sees the change.
     */
    lateinit var feedData: ArrayList<FeedData>

    /** The paging of the last feed page read; null before the first page or after a reset. */
    var pagination: Pagination? = null

    /** The sections of each page read, by page number. */
    val feedsByPage = TreeMap<Int, List<FeedData>>()

    /** The sections of all pages read, in page order, each id once (its first occurrence). */
    val uniqueFeeds = LinkedHashMap<String, FeedData>()

    /**
     * Takes in one page of a paged feed: its paging, and its sections in place of any earlier copy
     * of that page. feedData then holds the sections of all pages, in page order, without repeats.
     */
    fun updateFeed(page: FeedComponentData) {
        pagination = page.pagination
        feedsByPage[page.pagination?.current ?: 0] = page.feedList.toList()
        uniqueFeeds.clear()
        feedsByPage.values.flatten().forEach { uniqueFeeds.putIfAbsent(it.id, it) }
        if (!this::feedData.isInitialized) feedData = ArrayList()
        update(uniqueFeeds.values.toList())
    }


    override fun update(feedDataList: List<FeedData>) {
        this.feedData.clear()
        this.feedData.addAll(feedDataList)
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    override fun findData(index: Int): FeedData? {
        return this.feedData.getOrNull(index)
    }

    override fun getCardItem(feedIndex: Int, itemIndex: Int): CardItem? {
        return findData(feedIndex)?.listItems?.getOrNull(itemIndex)
    }

    override fun getArticles(): List<ArticleInfo> {
        val listItems = this.feedData.flatMap { it.listItems }
        // Items without articleData are skipped.
        return listItems.mapNotNull { it.articleData?.toArticleInfo() }
    }

}
