/*
 * Records a swipe as a click event with action SWIPE, taking the last stored page name as its
 * source.
 */
package sg.com.selsadex.appbt.views.bnavigation.discover

import viewutils.ViewFinder
import sg.com.selsadex.bigbrother.core.data.ClickAction

internal class SwipeCallback(private val receiver: DiscoverFragment) : (String) -> Unit {
    override fun invoke(name: String) {
        val analytics = receiver.discoverAnalytics
        val analyticHelper = analytics.analyticHelper
        val event = analyticHelper.createEventData()
        event.clickAction = ClickAction.SWIPE
        // Unlike OpenLinkCallback, this does not set the screen first, so the path uses whatever
        // screen the helper already holds.
        event.clickedItemPath = analyticHelper.screenPath() + name
        event.sourcePath = ViewFinder.pathOf(analyticHelper.pageName)
        event.clickedItem = name
        analytics.trackClick(event)
    }
}
