/*
 * The successful bookmarks load state, carrying feed entries that may be null.
 */
package sg.com.selsadex.ui.bookmark

import sg.com.selsadex.platformdata.models.feed.FeedData

data class BookmarksSuccess (val data: List<FeedData?>) : BookmarkItem()
