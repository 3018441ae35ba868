package app.feed.state

import sg.com.selsadex.platformdata.models.articles.ArticleInfo
import sg.com.selsadex.platformdata.models.articles.toArticleInfo
import sg.com.selsadex.platformdata.models.bookmark.BookmarkDataStore
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.CardItem

class FeedBookmarkStore : BookmarkDataStore {
    /**
     * Must be assigned before any call, or UninitializedPropertyAccessException is thrown. update
     * clears and refills this list in place, so the caller that assigned it sees the change.
     */
    lateinit var feedData: ArrayList<FeedData>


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
