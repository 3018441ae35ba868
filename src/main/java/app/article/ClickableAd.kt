package app.article

/** An ad area of a page that opens [link] when tapped. */
class ClickableAd {
    @JvmField var link: String? = null
    @JvmField var label: String? = null
    @JvmField var article: Article? = null
}
