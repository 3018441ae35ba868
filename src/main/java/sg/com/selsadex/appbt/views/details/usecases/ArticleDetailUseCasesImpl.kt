package sg.com.selsadex.appbt.views.details.usecases

import sg.com.selsadex.platformdata.models.network.ArticleDetail

/**
 * The article screen's use cases in one: sharing, bookmarks, the reading view and the reader's
 * access, each handed on to its own use case; every article the screen loads is told to all four.
 */
class ArticleDetailUseCasesImpl(
    val shareUseCase: ArticleShareHandler,
    val bookmarkUseCase: BookmarkUseCase,
    val viewUseCase: ArticleViewUseCase,
    val subscribeButtonCTAUseCase: ArticleStateUseCase,
) : ArticleDetailUseCases,
    ArticleShareUseCase by shareUseCase,
    BookmarkUseCase by bookmarkUseCase,
    ArticleViewUseCase by viewUseCase,
    ArticleStateUseCase by subscribeButtonCTAUseCase {

    private val useCases get() = listOf(shareUseCase, bookmarkUseCase, viewUseCase, subscribeButtonCTAUseCase)

    override fun updateArticle(articleId: String, articleDetail: ArticleDetail) =
        useCases.forEach { it.updateArticle(articleId, articleDetail) }

    override fun recordEvent(articleId: String, url: String?) = useCases.forEach { it.recordEvent(articleId, url) }

    /** The article last loaded under [articleId], or null. */
    @Suppress("UNCHECKED_CAST")
    fun getCachedArticle(articleId: String): ArticleDetail? =
        (shareUseCase.articleDetailsByDocumentId as Map<String, ArticleDetail>)[shareUseCase.resolveDocumentId(articleId)]
}

/** The use cases as the login handler names them. */
typealias ArticleActionsDelegate = ArticleDetailUseCasesImpl
