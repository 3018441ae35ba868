package article

import java.util.HashMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import sg.com.selsadex.appbt.views.details.usecases.ArticleDetailCallbacks
import sg.com.selsadex.platformdata.models.network.ArticleDetail

/**
 * The fields hold the lookup maps when built with the no-arg constructor,
 * or the logger, outcome events cache and holder when built with the other one.
 */
open class ArticleCache : ArticleDetailCallbacks {
    /** The article screen that keeps this cache, and the owner its loads follow. */
    var activity: FragmentActivity? = null
    var owner: LifecycleOwner? = null

    @JvmField
    val urlsByDocumentId: Any

    @JvmField
    val articleDetailsByDocumentId: Any
    @JvmField
    val documentIdsByArticleId: Any?

    constructor() {
        // The map casts in the methods below only hold for instances built with this constructor.
        urlsByDocumentId = HashMap<String, String?>()
        articleDetailsByDocumentId = HashMap<String, ArticleDetail>()
        documentIdsByArticleId = HashMap<String, String>()
    }


    /**
     * Keyed by the article's document id once its detail is stored, otherwise by the article id.
     */
    override fun recordEvent(articleId: String, url: String?) {
        (urlsByDocumentId as HashMap<String, String?>)[resolveDocumentId(articleId)] = url
    }

    override fun updateArticle(
        articleId: String,
        articleDetail: ArticleDetail
    ) {
        // Detail and URL are stored under the document id, while documentIdsByArticleId links the
        // article id to it.
        val documentId = articleDetail.documentId
        (documentIdsByArticleId as HashMap<String, String>)[articleId] = documentId
        (articleDetailsByDocumentId as HashMap<String, ArticleDetail>)[documentId] = articleDetail
        (urlsByDocumentId as HashMap<String, String?>)[documentId] = articleDetail.url
    }

    /**
     * Falls back to the article id when no detail has been stored for it.
     */
    open fun resolveDocumentId(articleId: String): String =
        (documentIdsByArticleId as HashMap<String, String>)[articleId] ?: articleId

}

