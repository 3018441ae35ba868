/*
 * A function object of one ArticleData2 that calls trackBookmarkToggle on the receiver's
 * homeAndMediaAnalyticManager. The receiver is cast to SearchViewModel, so any other receiver
 * throws ClassCastException.
 */
package sg.com.selsadex.appbt.views.search

import app.content.ArticleData2
import kotlin.jvm.internal.FunctionReferenceImpl

private class TmSearchActivityOnCreateReference1(
    arity: Int,
    receiver: kotlin.Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ArticleData2) -> Any? {

    override fun invoke(p1: ArticleData2) = (receiver as SearchViewModel)
        .homeAndMediaAnalyticManager
        .trackBookmarkToggle(articleData = p1)

}
