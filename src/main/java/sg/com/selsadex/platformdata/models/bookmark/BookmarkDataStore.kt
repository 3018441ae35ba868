/*
 * Declares how feed entries and their card items are looked up by position, how the whole feed
 * list is replaced, and how articles are listed.
 */
package sg.com.selsadex.platformdata.models.bookmark

import sg.com.selsadex.platformdata.models.articles.ArticleInfo
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.CardItem

interface BookmarkDataStore {

    /**
     * A null result means nothing is at that position. The card index defaults to the first card.
     */
    fun getCardItem(feedDataPosition: Int, cardItemPosition: Int = 0): CardItem?

    fun findData(feedDataPosition: Int): FeedData?

    fun update(feedDataList: List<FeedData>)

    fun getArticles(): List<ArticleInfo>

}
