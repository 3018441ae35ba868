package sg.com.selsadex.appbt.views.details

/**
 * Holds the article screen's cache of the articles it has loaded (an article.ArticleCache), once
 * the activity sets it.
 */
class ArticleCacheHolder {
    var articleCache: Any? = null
}
