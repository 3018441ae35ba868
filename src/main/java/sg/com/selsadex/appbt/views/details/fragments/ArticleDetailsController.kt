package sg.com.selsadex.appbt.views.details.fragments

/**
 * The article view of an article page, as its helpers name it.
 */
typealias ArticleDetailsController = ArticleDetailsFragmentView

/** The article page's root view, once it is made. */
val ArticleDetailsFragmentView.contentView: android.view.View? get() = rootLayout
