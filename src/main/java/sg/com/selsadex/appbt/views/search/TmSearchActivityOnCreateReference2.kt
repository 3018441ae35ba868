/*
 * A function object of one String that passes it as the article title to shareArticle on the
 * receiver's homeAndMediaAnalyticManager. Any receiver other than a SearchViewModel fails the
 * cast.
 */
package sg.com.selsadex.appbt.views.search

import kotlin.jvm.internal.FunctionReferenceImpl

private class TmSearchActivityOnCreateReference2(
    arity: Int,
    receiver: kotlin.Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String) -> Any? {

    override fun invoke(p1: String) = (receiver as SearchViewModel)
        .homeAndMediaAnalyticManager
        .shareArticle(articleTitle = p1)

}
