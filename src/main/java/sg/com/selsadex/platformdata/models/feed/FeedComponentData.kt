/*
 * Holds a mutable feed list plus pagination, which stays null until set.
 */
package sg.com.selsadex.platformdata.models.feed

import sg.com.selsadex.platformdata.models.network.Pagination

data class FeedComponentData(
    var feedList: MutableList<FeedData> = ArrayList(),
    var pagination: Pagination? = null,
)
