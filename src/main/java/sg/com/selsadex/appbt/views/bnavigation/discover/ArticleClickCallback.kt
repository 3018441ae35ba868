/*
 * Records a screen view for an opened article by building an event from the analytics helper,
 * tagged as article content.
 */
package sg.com.selsadex.appbt.views.bnavigation.discover

import sg.com.selsadex.bigbrother.core.data.ContentType

internal class ArticleClickCallback(private val receiver: DiscoverFragment) : (String) -> Unit {
    override fun invoke(name: String) {
        val analytics = receiver.discoverAnalytics
        val analyticHelper = analytics.analyticHelper
        val event = analyticHelper.createEventData()
        // The content path is the helper's current screen path with the article name appended
        // directly, and no separator is added here.
        event.contentPath = analyticHelper.screenPath() + name
        event.contentType = ContentType.ARTICLE
        event.contentName = name
        analytics.trackScreenView(event)
    }
}
