package sg.com.selsadex.appbt.views.details.fragments

/**
 * The article view of an article page, as its helpers name it.
 */
typealias ArticleDetailsController = ArticleDetailsFragmentView
