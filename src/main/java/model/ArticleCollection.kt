package model

import app.article.Article

/**
 * A merged holder whose [kind] tells its role. Kind 8: the article list of an issue, grouped by
 * section in reading order ([flag] unused).
 */
class ArticleCollection(val kind: Int, val flag: Boolean) {
    @JvmField var articles: MutableList<Article> = ArrayList()

    /** The section names, one per entry of [sectionEntries]. */
    @JvmField var sections: MutableList<String?> = ArrayList()
    var sectionEntries: MutableList<MutableMap.MutableEntry<String?, MutableList<Article>>> = ArrayList()

    var sectionNames: MutableList<String?>
        get() = sections
        set(value) { sections = value }
    val items: List<Article> get() = articles
    val articleList: List<Article> get() = articles
    fun getArticleByName(name: String): Article? = articles.firstOrNull { it.id == name }
    fun getArticles(section: String?): List<Article>? = getArticlesBySection(section)

    fun getArticleAt(position: Int): Article = articles[position]

    fun getSectionArticles(position: Int): List<Article> = sectionEntries[position].value

    /** The articles of the first section of that name, or null. */
    fun getArticlesBySection(name: String?): List<Article>? = sectionEntries.firstOrNull { it.key == name }?.value

    fun getArticlesByName(name: String?): List<Article>? = getArticlesBySection(name)

    fun findArticle(id: String?): Article? = articles.firstOrNull { it.id == id }

    fun findArticleById(id: String?): Article? = findArticle(id)
    fun findById(id: String?): Article? = findArticle(id)
    fun getArticle(id: String?): Article? = findArticle(id)
    fun lookup(id: String?): Article? = findArticle(id)
}
