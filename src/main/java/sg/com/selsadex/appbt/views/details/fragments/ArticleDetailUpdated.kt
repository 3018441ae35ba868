package sg.com.selsadex.appbt.views.details.fragments

import sg.com.selsadex.platformdata.models.network.ArticleDetail

/**
 * State for article detail updated event.
 */
class ArticleDetailUpdated(val articleDetail: ArticleDetail) : DetailsBaseItem()
