package sg.com.selsadex.appbt.views.details

import sg.com.selsadex.platformdata.models.articles.ArticleInfo

/**
 * Told when the list of articles that the screen pages through changes.
 */
interface ArticleContentListener {
    fun onArticlesChanged(articles: List<ArticleInfo>)
}
