package app.article

/** A section of an issue: consecutive articles of the same layout desk. */
class ArticleLayer {
    @JvmField var index = 0
    @JvmField var name: String? = null

    /** The desk's colour ("LayoutDeskColor"). */
    @JvmField var color: String? = null
    @JvmField val articles = ArrayList<Article>()

    val title: String? get() = name
    val layerName: String? get() = name
}
