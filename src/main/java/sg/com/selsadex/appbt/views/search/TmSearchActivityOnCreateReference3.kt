/*
 * A function object of an ArticleData2 and a String, passed as the card type to trackCardClick on
 * the receiver's homeAndMediaAnalyticManager. Any receiver other than a SearchViewModel throws
 * ClassCastException when invoked.
 */
package sg.com.selsadex.appbt.views.search

import app.content.ArticleData2
import kotlin.jvm.internal.FunctionReferenceImpl

private class TmSearchActivityOnCreateReference3(
    arity: Int,
    receiver: kotlin.Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ArticleData2, String) -> Any? {

    override fun invoke(p1: ArticleData2, p2: String) = (receiver as SearchViewModel)
        .homeAndMediaAnalyticManager
        .trackCardClick(articleData = p1, cardType = p2)

}
