/*
 * Holds a web banner's title, link, banner image URLs with a dark variant, target, id and event,
 * any of which may be null.
 */
package app.content

data class WebBannerData2(
    val title: String?,
    val url: String?,
    val bannerUrl: String?,
    val bannerUrlDark: String?,
    val target: String?,
    val id: String?,
    val event: String?) {
    override fun toString(): String =
        "WebBannerData(title=$title, url=$url, bannerUrl=$bannerUrl, bannerUrlDark=$bannerUrlDark, " +
            "target=$target, id=$id, event=$event)"
}
