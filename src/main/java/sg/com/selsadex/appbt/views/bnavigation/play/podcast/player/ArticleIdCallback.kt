/*
 * Binds a fixed article index to a two-argument callback, so callers pass only the id.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

class ArticleIdCallback(
    val onArticleSelected: (String, Int) -> Unit,
    val articleIndex: Int,
) : (String) -> Unit {
    override fun invoke(articleId: String) {
        onArticleSelected.invoke(articleId, articleIndex)
    }
}
