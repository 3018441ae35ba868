// The role of the merged ArticleCache that stays out of the build (README, "What stays out"): a copy
// of OneSignal's outcome-event repository internals (its logger, outcome-events cache and holder,
// and the outcome dispatch), which the OneSignal library holds itself.
package article

import base.AbstractHolder

import coil.network.f_2

import com.onesignal.n1_2
import com.onesignal.w_2

import influence.InfluenceType

abstract class ArticleCacheLibraryRoles {
    @JvmField
    val urlsByDocumentId: Any
    @JvmField
    val articleDetailsByDocumentId: Any
    @JvmField
    val documentIdsByArticleId: Any?


    constructor(logger: w_2, outcomeEventsCache: f_2, holder: AbstractHolder?) {
        urlsByDocumentId = logger
        articleDetailsByDocumentId = outcomeEventsCache
        documentIdsByArticleId = holder
    }

    abstract fun dispatchOutcome(articleUrl: String?, value: Int, influenceType: InfluenceType, callback: n1_2?)
}
