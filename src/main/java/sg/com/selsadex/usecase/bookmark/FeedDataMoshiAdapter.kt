/*
 * Lets Moshi handle ArrayList<CardItem>: reading copies the decoded List into a new ArrayList, and
 * writing returns the same list as a List.
 */
package sg.com.selsadex.usecase.bookmark

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import sg.com.selsadex.platformdata.models.network.CardItem

class FeedDataMoshiAdapter {
    @FromJson
    fun cardItemToArrayList(list : kotlin.collections.List<CardItem>): ArrayList<CardItem> {
        return ArrayList(list)
    }

    @ToJson
    fun cardItemToList(list : ArrayList<CardItem>): List<CardItem>{
        return list
    }
}
