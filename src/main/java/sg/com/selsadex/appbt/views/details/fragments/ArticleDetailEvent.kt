/*
 * Wraps a single ArticleDetail so it can travel as a DetailsRowType.
 */
package sg.com.selsadex.appbt.views.details.fragments

import sg.com.selsadex.platformdata.models.network.ArticleDetail

class ArticleDetailEvent(val articleDetail: ArticleDetail) : DetailsRowType()
