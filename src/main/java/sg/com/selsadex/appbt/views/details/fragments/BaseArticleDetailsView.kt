package sg.com.selsadex.appbt.views.details.fragments

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsView.Companion.findViewGroup
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsView.Companion.findWebView

/**
 * The fixed view lookups of an article page's layout, as the article views call them.
 */
object BaseArticleDetailsView {
    fun findWebView(view: View): ArticleDetailWebView = view.findWebView()

    fun findAdButton(container: ConstraintLayout): AppCompatButton = AbstractArticleDetailsView.findAdButton(container)
}

/**
 * The article's web view container, as the article views look it up.
 */
object BaseArticleContentView {
    fun findViewGroup(layout: ConstraintLayout): ViewGroup = layout.findViewGroup()
}
