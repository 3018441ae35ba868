/*
 * Maps a lazy-list index to a key by applying the QuizMapperFunction to the item at that index.
 */
package sg.com.selsadex.appbt.views.bookmarks.compose

import sg.com.selsadex.appbt.views.bnavigation.quiz.QuizMapperFunction

class BookmarkKeyLambda(private val key: QuizMapperFunction, private val items: List<Any>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = key(items[(index as Number).toInt()])
}
