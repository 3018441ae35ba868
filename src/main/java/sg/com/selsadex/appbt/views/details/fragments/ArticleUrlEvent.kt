/*
 * Pairs a URL with its optional ArticleDetail as a DetailsBaseItem.
 */
package sg.com.selsadex.appbt.views.details.fragments

import sg.com.selsadex.platformdata.models.network.ArticleDetail

class ArticleUrlEvent(val url: String, val article: ArticleDetail?, text: String?) : DetailsBaseItem()
