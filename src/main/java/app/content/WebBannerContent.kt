/*
 * Wraps a ContentData as a CardParseResult, printed under the name WebBanner.
 */
package app.content

data class WebBannerContent(val data: ContentData): CardParseResult() {
    override fun toString(): String = "WebBanner(data=$data)"
}
