package extensions

import sg.com.selsadex.platformdata.models.network.CardItem
import sg.com.selsadex.ui.bookmark.BookmarkFeedListener

/** The first card of the feed entry at [position], or null when there is none. */
fun BookmarkFeedListener.cardItemAt(position: Int): CardItem? = feedData.getCardItem(position)
