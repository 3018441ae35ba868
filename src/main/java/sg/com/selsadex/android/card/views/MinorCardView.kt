/*
 * Inflates a grid-style card layout, checks that each required child view exists, and wraps those
 * children in a GridCardBinding that the overrides and properties below read from. The binding is
 * built once in init, which either assigns it or throws, so every accessor works on a filled
 * binding. Callers receive the child views themselves and change them directly.
 */
package sg.com.selsadex.android.card.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.card.ui.CardView
import sph.card.binding.GridCardBinding
import sg.com.selsadex.android.card.views.components.GambitGridVerticalLineDivider
import sg.com.selsadex.android.card.views.components.GambitImageButton
import sg.com.selsadex.android.card.views.components.GambitTextView
import app.ui.binding.DetailScreenBinding
import sg.com.selsadex.android.card.R
import viewutils.ViewFinder

class MinorCardView(
    context: Context, attrs: AttributeSet?
) : CardView(context, attrs, 0) {

    /**
     * Nullable only because the bind block can yield null; init throws in that case, so after
     * construction it is never null.
     */
    private val _binding: GridCardBinding?

    private val binding: GridCardBinding
        get() = _binding!!

    init {
        // Inflated with attachToRoot false, so the returned view is the layout root, not this
        // card; addView attaches it, and each lookup below is made within that root.
        val view =
            LayoutInflater.from(this.context).inflate(R.layout.minor_card, this, false)
        addView(view)
        // Every required child must be present; `id` holds the one that was looked up last
        var id = 2131428042
        // Each failed lookup leaves the whole labelled block with null at once, so later lookups
        // are skipped and id keeps the failing ID; for example, if the fifth lookup fails, id is
        // the value assigned just before it.
        val bound = run bind@{
            val spacerView = ViewFinder.findChildViewById(id, view) ?: return@bind null
            id = 2131428061
            if ((ViewFinder.findChildViewById(id, view) as Guideline?) == null) return@bind null
            id = 2131428066
            val guidelineEnd = ViewFinder.findChildViewById(id, view) as Guideline? ?: return@bind null
            id = 2131428073
            val guidelineStart = ViewFinder.findChildViewById(id, view) as Guideline? ?: return@bind null
            id = 2131428074
            val guidelineTop = ViewFinder.findChildViewById(id, view) as Guideline? ?: return@bind null
            id = 2131428252
            val actionsView = ViewFinder.findChildViewById(id, view) ?: return@bind null
            // The grid binding receives the result of bindActions, not the raw actions view.
            val actions = DetailScreenBinding.bindActions(actionsView)
            id = 2131428306
            val lineEnd =
                ViewFinder.findChildViewById(id, view) as GambitGridVerticalLineDivider? ?: return@bind null
            id = 2131428309
            val lineTop = ViewFinder.findChildViewById(id, view) ?: return@bind null
            id = 2131428962
            val brandedText = ViewFinder.findChildViewById(id, view) as GambitTextView? ?: return@bind null
            id = 2131428971
            val headlineText = ViewFinder.findChildViewById(id, view) as GambitTextView? ?: return@bind null
            GridCardBinding(
                view as ConstraintLayout, spacerView, guidelineEnd, guidelineStart,
                guidelineTop, actions, lineEnd, lineTop, brandedText, headlineText
            )
        }
        _binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    /**
     * This and getShareView cast views taken from the content binding, so a view of any other type
     * there throws ClassCastException.
     */
    override fun getBookmarkView(): GambitImageButton =
        binding.contentBinding.titleView as GambitImageButton

    override fun getShareView(): GambitImageButton =
        binding.contentBinding.bodyView as GambitImageButton

    override fun getBrandedSponsoredContentTextView(): GambitTextView =
        binding.titleText

    val textViewHeadline: GambitTextView
        get() = binding.subtitleText

    val lineDividerEnd: View
        get() = binding.gridDivider

    val lineDividerTop: View
        get() = binding.bottomDivider

    val guideLineTop: Guideline
        get() = binding.endGuideline

    val guideLineStart: Guideline
        get() = binding.middleGuideline

    val guideLineEnd: Guideline
        get() = binding.startGuideline

}
