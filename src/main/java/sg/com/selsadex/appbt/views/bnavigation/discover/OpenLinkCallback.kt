/*
 * Handles a tap on a discover widget by opening its URL and then, if the widget has a name,
 * recording a click event with the current discover page as its source. The URL opens whether or
 * not tracking happens.
 */
package sg.com.selsadex.appbt.views.bnavigation.discover

import app.feed.model.WidgetCategoryClickData
import viewutils.ViewFinder
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ScreenName

internal class OpenLinkCallback(private val receiver: DiscoverFragment) : (WidgetCategoryClickData) -> Unit {
    override fun invoke(data: WidgetCategoryClickData) {
        // Without an attached context the URL is not opened, but the tracking below still runs.
        receiver.context?.let { context ->
            receiver.linkOpener.openUrl(context = context, url = data.url, addPublicationParams = true)
        }
        val name = data.name
        // Empty names skip tracking, and by this point the link has already been requested.
        if (name.isNotEmpty()) {
            val analytics = receiver.discoverAnalytics
            val analyticHelper = analytics.analyticHelper
            // The screen is set to DISCOVER before the event is created and screenPath() is read.
            analyticHelper.updateScreen(ScreenName.DISCOVER)
            val event = analyticHelper.createEventData()
            event.clickAction = ClickAction.CLICK
            event.clickedItemPath = analyticHelper.screenPath() + name
            // ScreenNameCallback sets pageName when a page is viewed, so the source is the last
            // page it recorded.
            event.sourcePath = ViewFinder.pathOf(analyticHelper.pageName)
            event.clickedItem = name
            event.contentName = name
            analytics.trackClick(event)
        }
    }
}
