/*
 * Records a page view on the discover screen after pointing the helper at that screen and page.
 */
package sg.com.selsadex.appbt.views.bnavigation.discover

import sg.com.selsadex.bigbrother.core.data.ScreenName

internal class ScreenNameCallback(private val receiver: DiscoverFragment) : (String) -> Unit {
    override fun invoke(name: String) {
        val analytics = receiver.discoverAnalytics
        val analyticHelper = analytics.analyticHelper
        analyticHelper.updateScreen(ScreenName.DISCOVER)
        // This is shared helper state: OpenLinkCallback and SwipeCallback read pageName to build
        // their source path.
        analyticHelper.pageName = name
        val event = analyticHelper.createEventData()
        event.contentName = name
        analytics.trackScreenView(event)
    }
}
