/*
 * Provides an image headline card that reuses BaseCardView's construction but swaps in its own
 * layout and binding. It does this by overriding bindViews, which BaseCardView's init calls. The
 * override inflates image_headline_card, requires every view it looks up, and builds an
 * ImageHeadlineCardBinding without touching baseBinding. Every BaseCardView accessor is overridden
 * here, so none of them reads the base binding.
 */
package app.card.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import card.binding.ImageHeadlineCardBinding
import sg.com.selsadex.android.card.views.components.GambitGridVerticalLineDivider
import sg.com.selsadex.android.card.views.components.GambitImageView
import sg.com.selsadex.android.card.views.components.GambitTextView
import viewutils.ViewFinder
import sg.com.selsadex.appbt.R

class ImageHeadlineCardView(
    context: Context
) : BaseCardView(
    context
) {

    // Assigned from bindViews(), which runs during the superclass constructor
    var imageHeadlineBinding: ImageHeadlineCardBinding? = null

    private val binding: ImageHeadlineCardBinding
        get() = imageHeadlineBinding!!

    override fun bindViews() {
        // Same attach-then-add pattern as the base class: the inflated root becomes this card's
        // single child and is searched directly.
        val view = LayoutInflater.from(context).inflate(R.layout.image_headline_card, this, false)
        addView(view)
        // Unlike the base layout, every view looked up here is required, including divider and
        // both spacers. id tracks the current lookup, so the error names the first missing view.
        var id = 2131428138
        val imageViewHeadline = ViewFinder.findChildViewById(view, 2131428138) as GambitImageView?
        if (imageViewHeadline != null) {
            id = 2131428306
            val divider = ViewFinder.findChildViewById(view, 2131428306) as GambitGridVerticalLineDivider?
            if (divider != null) {
                id = 2131428962
                val brandedSponsoredContent = ViewFinder.findChildViewById(view, 2131428962) as GambitTextView?
                if (brandedSponsoredContent != null) {
                    id = 2131428965
                    val textViewCategory = ViewFinder.findChildViewById(view, 2131428965) as GambitTextView?
                    if (textViewCategory != null) {
                        id = 2131428971
                        val textViewHeadline = ViewFinder.findChildViewById(view, 2131428971) as GambitTextView?
                        if (textViewHeadline != null) {
                            id = 2131429179
                            val middleSpacer = ViewFinder.findChildViewById(view, 2131429179)
                            if (middleSpacer != null) {
                                id = 2131429188
                                val bottomSpacer = ViewFinder.findChildViewById(view, 2131429188)
                                if (bottomSpacer != null) {
                                    // The root must be a ConstraintLayout or the cast throws; the
                                    // return skips the error path.
                                    imageHeadlineBinding = ImageHeadlineCardBinding(
                                        view as ConstraintLayout, imageViewHeadline, divider,
                                        brandedSponsoredContent, textViewCategory, textViewHeadline,
                                        middleSpacer, bottomSpacer
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with divider absent, id was set to divider's ID just before its lookup, so the
        // message names the divider resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getImageHeadlineView(): GambitImageView = binding.imageViewHeadline
    override fun getTitleView(): GambitTextView = binding.textViewHeadline
    override fun getCategoryView(): GambitTextView = binding.textViewCategory
    override fun getBrandedSponsoredContentTextView(): GambitTextView? =
        binding.brandedSponsoredContent

    override fun getLineEnd(): View? = binding.divider
    /**
     * No views for these three are looked up in this layout, so they return null instead of
     * reading baseBinding, which this class leaves unset.
     */
    override fun getViewTopRow(): View? = null
    override fun getViewTop(): View? = null
    override fun getLineTop(): View? = null

}
