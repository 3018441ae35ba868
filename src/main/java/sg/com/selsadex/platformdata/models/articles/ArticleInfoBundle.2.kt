package sg.com.selsadex.platformdata.models.articles

import sg.com.selsadex.platformdata.enums.PaidMode
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.ArticleDetail

/**
 * Arguments are positional, so their order must follow ArticleInfo's parameter order.
 */
fun ArticleData.toArticleInfo(from: String = ""): ArticleInfo {
    return ArticleInfo(
        id, articleUrl, from, section.name, isPaid, title, paidMode
    )
}

/**
 * from is omitted, so ArticleInfo's own default applies.
 */
fun ArticleDetail.toArticleInfo(): ArticleInfo {
    return ArticleInfo(
        documentId, url, sectionName = section.name, isPaid = isPaid, title = headline, paidMode = paidMode
    )
}
