package sg.com.selsadex.appbt.views.details.fragments

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.handlers.TaggedHandler
import app.time.TimeProvider
import org.jsoup.nodes.Document
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleDetailsInteractionListener
import sg.com.selsadex.appbt.views.details.listeners.DetailsGalleryClickListener
import sg.com.selsadex.appbt.views.details.listeners.KeywordClickListener
import sg.com.selsadex.platformdata.models.network.ArticleDetail

/**
 * The article page's view (the one the article's fragment view makes over its layout): it binds
 * the article's native parts; the body goes into the page's web view from the fragment view.
 */
class CoverStore(
    controller: ArticleDetailsController?,
    rootView: ConstraintLayout,
    secondController: ArticleDetailsController?,
    baseUrl: String,
    val clock: TimeProvider,
) : ArticleDetailsView(controller, rootView, secondController, baseUrl) {

    /** Shows the article's headline in the page's title and its keywords as tags that the keyword listener opens. */
    fun bindDetail(
        article: ArticleDetail,
        isTabLayout: Boolean,
        galleryListener: DetailsGalleryClickListener?,
        keywordListener: KeywordClickListener?,
        adConfig: TaggedHandler?,
        interactionListener: ArticleDetailsInteractionListener?,
    ) {
        rootView.findViewById<AppCompatTextView>(R.id.article_title)?.text = article.headline
        // The article's keywords as tags; a tap goes to the keyword listener.
        rootView.findViewById<ViewGroup>(R.id.tags_layout)?.apply {
            removeAllViews()
            article.keywords.forEach { keyword ->
                addView(AppCompatTextView(context).apply { text = keyword.name; setPadding(16, 8, 16, 8); setOnClickListener { keywordListener?.onKeywordClick(keyword) } })
            }
        }
    }

    /** An article opened from a link binds as a detail does. */
    fun render(
        article: ArticleDetail,
        isTabLayout: Boolean,
        galleryListener: DetailsGalleryClickListener?,
        keywordListener: KeywordClickListener?,
        adConfig: TaggedHandler?,
        interactionListener: ArticleDetailsInteractionListener?,
    ) = bindDetail(article, isTabLayout, galleryListener, keywordListener, adConfig, interactionListener)

    /** The article's HTML is loaded as the template built it; this page adds nothing to it. */
    fun processDocument(context: Context, document: Document) {
    }
}
