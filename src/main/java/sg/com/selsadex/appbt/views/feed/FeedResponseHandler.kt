/*
 * Turns one raw feed response into parsed feed components. Kind 0 expects a SectionFeedResponse
 * and parses it with the service's bookmark parser after setting displayCategory to true; any
 * other kind expects a CardsResponse. A response of the wrong type throws ClassCastException.
 */
package sg.com.selsadex.appbt.views.feed

import sg.com.selsadex.platformdata.models.network.CardsResponse
import sg.com.selsadex.platformdata.models.network.SectionFeedResponse

class FeedResponseHandler(
    val feedService: FeedService,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(objectType: Any?): Any? {
        when (this.kind) {
            0 -> {
                val it = objectType as SectionFeedResponse
                // The flag is set on the parser shared through FeedService, so it stays true for
                // later parses by other callers.
                return feedService.sectionFeedResponseMasseuse.apply {
                    this.displayCategory = true
                }.parseFeedComponent(it)
            }
            else -> {
                val it = objectType as CardsResponse
                return feedService.cardResponseMasseuse.parseFeedComponent(it)
            }
        }
    }
}
