package sg.com.selsadex.appbt.views.details.fragments

import sg.com.selsadex.platformdata.models.network.ArticleDetail

/**
 * State to be set when article detail is loaded.
 */
class ArticleDetailLoaded(val articleDetail: ArticleDetail) : DetailsBaseItem()
