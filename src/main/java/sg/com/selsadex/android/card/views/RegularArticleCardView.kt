/*
 * Inflates a regular article card straight into this view, checks its required children, and wraps
 * them in a RegularArticleCardBinding that the overrides below read from. The class is open, so
 * subclasses inherit both the binding done in init and these accessors. Init either assigns the
 * binding or throws, naming the missing view.
 */
package sg.com.selsadex.android.card.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.Guideline
import app.card.ui.CardView
import sph.card.binding.RegularArticleCardBinding
import sg.com.selsadex.android.card.views.components.GambitImageButton
import sg.com.selsadex.android.card.views.components.GambitTextView
import app.ui.binding.DetailScreenBinding
import sg.com.selsadex.android.card.R
import viewutils.ViewFinder

open class RegularArticleCardView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs, 0) {

    private val _binding: RegularArticleCardBinding?

    private val binding: RegularArticleCardBinding
        get() = _binding!!

    init {
        // Passing this as root attaches the layout to the card, so the lookups and the binding use
        // this instead of a separate inflated root.
        LayoutInflater.from(this.context).inflate(R.layout.article_card_regular, this)
        // Every required child must be present; `id` holds the one that was looked up last
        var id = 2131428066
        val bound = run bind@{
            // Both guidelines must exist for binding to succeed, even though the binding's
            // constructor takes no guideline.
            if ((ViewFinder.findChildViewById(id, this) as Guideline?) == null) return@bind null
            id = 2131428073
            if ((ViewFinder.findChildViewById(id, this) as Guideline?) == null) return@bind null
            id = 2131428252
            val actionsView = ViewFinder.findChildViewById(id, this) ?: return@bind null
            val actions = DetailScreenBinding.bindActions(actionsView)
            id = 2131428962
            val brandedText = ViewFinder.findChildViewById(id, this) as GambitTextView? ?: return@bind null
            id = 2131428971
            val headlineText = ViewFinder.findChildViewById(id, this) as GambitTextView? ?: return@bind null
            id = 2131429081
            val dateText = ViewFinder.findChildViewById(id, this) as GambitTextView? ?: return@bind null
            RegularArticleCardBinding(this, actions, brandedText, headlineText, dateText)
        }
        // The resource name comes from the last ID tried, which is the child that was missing.
        _binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(id)
        )
    }

    val textViewHeadline: GambitTextView
        get() = binding.bodyText

    override fun getBookmarkView(): GambitImageButton =
        binding.contentBinding.titleView as GambitImageButton

    override fun getShareView(): GambitImageButton =
        binding.contentBinding.bodyView as GambitImageButton

    /**
     * Overrides the base date view with the binding's dateText, a child that init requires.
     */
    override fun getDateView(): GambitTextView =
        binding.dateText

    override fun getBrandedSponsoredContentTextView(): GambitTextView? =
        binding.titleText
}
