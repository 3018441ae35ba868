package sg.com.selsadex.appbt.views.details

/**
 * The base of the article screen's controller.
 */
typealias ArticleDetailsBase = ArticleDetailsController
