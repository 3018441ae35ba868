/*
 * Shares a cached article link: both calls resolve the given id to a document id, canShare checks
 * for a stored URL, and shareArticle passes a non-empty URL with the cached headline, or null, to
 * the configured share action.
 */
package sg.com.selsadex.appbt.views.details.usecases

import androidx.activity.ComponentActivity
import article.ArticleCache
import sg.com.selsadex.appbt.domains.AppDomainConfig
import sg.com.selsadex.platformdata.models.network.ArticleDetail

class ArticleShareHandler(val articleShare: AppDomainConfig): ArticleCache(), ArticleShareUseCase {
    override fun canShare(articleId: String): Boolean {
        val id = resolveDocumentId(articleId)
        // A key mapped to a null URL counts as not shareable, the same as a missing key.
        return (urlsByDocumentId as Map<String, String?>)[id] != null
    }

    override fun shareArticle(activity: ComponentActivity?, documentId: String) {
        val did = resolveDocumentId(documentId)
        val articleDetail: ArticleDetail? = (articleDetailsByDocumentId as Map<String, ArticleDetail>)[resolveDocumentId(documentId)]
        val url = (urlsByDocumentId as Map<String, String?>)[did]

        if (url != null && url.isNotEmpty()) {
            articleShare.share(activity, url, articleDetail?.headline)
        }
    }
}
