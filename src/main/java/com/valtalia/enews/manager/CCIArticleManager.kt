package com.valtalia.enews.manager

import android.util.Log
import app.article.Article
import app.article.Issue2
import app.issue.IssueManager

/**
 * The article navigation of a print issue: its articles in reading order, the one selected, its
 * section and its position within the section, and the last article read. A digital issue's
 * articles are not loaded: one of them is selected within its stored issue.
 */
object CCIArticleManager {
    @JvmField
    val instance = this

    /** The issue whose articles are loaded. */
    @JvmField
    var issue: Issue2? = null

    /** Options of the article list the screens pass through; none are used. */
    @JvmField
    var blackVersion: Any? = null

    private var articles: List<Article> = emptyList()
    private var currentIndex = -1
    private var articleSection = -1
    private var articlePosition = -1
    private var currentSection = -1
    var lastReadArticleId: String? = null
        private set

    /** Loads the issue's articles and selects its current article. */
    fun loadArticles(issue: Issue2, primaryOption: Any?, secondaryOption: Any?) {
        this.issue = issue
        articles = ArrayList(issue.articleModel.articles)
        selectArticle(issue.currentArticle.id)
        currentSection = articleSection
    }

    fun initArticleList(issue: Issue2, sortField: Any?, sortDirection: Any?) = loadArticles(issue, sortField, sortDirection)

    fun calculateArticleNavigationData(issue: Issue2, previous: Any?, option: Any?) = loadArticles(issue, previous, option)

    /** Selects an article by id, among the loaded articles or else a stored issue's; an unknown id clears the selection. */
    fun selectArticle(id: String?) {
        val list = articles.takeIf { loaded -> loaded.any { it.id == id } }
            ?: (IssueManager.getInstance().issues as Map<*, *>).values.toTypedArray().filterIsInstance<Issue2>().firstOrNull { it.articleModel.lookup(id) != null }?.articleModel?.articles.orEmpty()
        currentIndex = list.indexOfFirst { it.id == id }
        val article = list.getOrNull(currentIndex)
        articleSection = article?.tableRows ?: -1
        articlePosition = article?.layer?.articles?.indexOf(article) ?: -1
    }

    fun setCurrentArticleId(id: String?) = selectArticle(id)
    fun onArticleSelected(id: String?) = selectArticle(id)
    fun openArticle(id: String?) = selectArticle(id)

    /** Back on the article a jump came from. */
    fun dismissArticle(id: String?) = selectArticle(id)

    fun selectSection(section: Int, position: Int) {
        currentSection = section
        articlePosition = position
    }

    fun broadcastReadLogs(id: String?) {
        Log.d("CCIArticleManager", "article read: $id")
        lastReadArticleId = id
    }

    fun saveLastReadArticle(id: String?) {
        lastReadArticleId = id
    }

    fun getCurrentIndex(): Int = currentIndex
    fun getArticleSection(): Int = articleSection
    fun getCurrentSection(): Int = currentSection
    fun getArticlePosition(): Int = articlePosition
    fun getMainItemIndex(): Int = articlePosition
    fun getSubSectionItemIndex(): Int = articleSection

    fun getSortField(): Any? = null
    fun getSortDirection(): Any? = null
    fun getArticleFilter(): Any? = null
    fun getArticleOrder(): Any? = null
    fun loadOptions(): Any? = null
    fun loadCallback(): Any? = null
    fun getPrimaryOption(): Any? = null
    fun getSecondaryOption(): Any? = null
}
