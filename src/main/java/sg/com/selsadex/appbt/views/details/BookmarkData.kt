/*
 * Pairs an article id with its bookmark action state for matching updates.
 */
package sg.com.selsadex.appbt.views.details

data class BookmarkData(val articleId: String, val state: ArticleDetailsAction)
