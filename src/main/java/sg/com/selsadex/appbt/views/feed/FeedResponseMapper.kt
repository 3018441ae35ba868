/*
 * Parses a SectionFeedResponse with the service's shared bookmark parser for any kind. When
 * isFirst is false, displayCategory is first set to the opposite of isSecond; when isFirst is
 * true, it keeps whatever value earlier callers left on the shared parser.
 */
package sg.com.selsadex.appbt.views.feed

import sg.com.selsadex.platformdata.models.network.SectionFeedResponse

class FeedResponseMapper(
    val feedService: FeedService,
    val isFirst: Boolean,
    val isSecond: Boolean,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(objectType: Any?): Any? {
        when (this.kind) {
            0 -> {
                val it = objectType as SectionFeedResponse
                val asRef = feedService.sectionFeedResponseMasseuse
                // Example: isFirst false and isSecond false sets displayCategory to true; isSecond
                // true sets it to false.
                if (!isFirst) {
                    asRef.displayCategory = !isSecond
                }
                return asRef.parseFeedComponent(it)
            }
            else -> {
                val it = objectType as SectionFeedResponse
                val asRef = feedService.sectionFeedResponseMasseuse
                if (!isFirst) {
                    asRef.displayCategory = !isSecond
                }
                return asRef.parseFeedComponent(it)
            }
        }
    }
}
