/*
 * Maps a lazy-list index to the content type given by BookmarkNoKeyLambda for the item at that
 * index.
 */
package sg.com.selsadex.appbt.views.bookmarks.compose

class BookmarkContentTypeLambda(private val contentType: BookmarkNoKeyLambda, private val items: List<Any>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = contentType(items[(index as Number).toInt()])
}
