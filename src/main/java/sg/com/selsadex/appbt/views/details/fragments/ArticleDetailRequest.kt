/*
 * Bundles an article URL and its optional detail into a details item.
 */
package sg.com.selsadex.appbt.views.details.fragments

import sg.com.selsadex.platformdata.models.network.ArticleDetail

class ArticleDetailRequest(val url: String, val articleDetail: ArticleDetail?, extraUrl: String?) : DetailsBaseItem()
