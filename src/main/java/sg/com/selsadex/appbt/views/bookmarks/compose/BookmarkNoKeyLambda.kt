package sg.com.selsadex.appbt.views.bookmarks.compose

// Content type of a bookmark list item: none.
object BookmarkNoKeyLambda : (Any?) -> Any? {
    /**
     * Every item gets the same null content type, whatever is passed.
     */
    override fun invoke(listener: Any?): Any? = null
}
