/*
 * Reports a share with the widget name as article title, then shares the widget URL as a generated
 * link.
 */
package sg.com.selsadex.appbt.views.bnavigation.discover

import app.feed.model.WidgetCategoryClickData

internal class ShareCallback(private val receiver: DiscoverFragment) : (WidgetCategoryClickData) -> Unit {
    override fun invoke(data: WidgetCategoryClickData) {
        receiver.homeViewModel.shareArticle(
            articleTitle = data.name
        )
        // When the fragment is detached, the share is still reported but no link is shared.
        receiver.context?.let { context ->
            receiver.deepLinkHelper.shareGeneratedDynamicLink(
                context = context,
                generatedLink = data.url,
                headName = ""
            )
        }
    }
}
