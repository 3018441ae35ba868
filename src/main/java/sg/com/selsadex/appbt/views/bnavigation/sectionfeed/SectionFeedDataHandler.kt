/*
 * Passes the received FeedComponentData and its section item to the view model's handleSuccessData
 * and returns that result; kind never changes the branch.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.feed.FeedComponentData

class SectionFeedDataHandler(val fragment: BaseSectionFeedViewModel, val sectionItem: SectionItem, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val responseData = p1 as FeedComponentData
        return when (kind) {
            else -> fragment.handleSuccessData(sectionItem, responseData)
        }
    }
}
