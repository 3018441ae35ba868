/*
 * Builds a news card by inflating a layout as the single child of this card, collecting its child
 * views into a BaseCardBinding, and exposing them through accessors. Construction runs bindViews
 * first, then CardView's layout-params and background setup. Because bindViews is open, an
 * override that never assigns baseBinding leaves every accessor declared here throwing.
 */
package app.card.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import card.binding.BaseCardBinding
import sg.com.selsadex.android.card.views.components.GambitGridVerticalLineDivider
import sg.com.selsadex.android.card.views.components.GambitImageView
import sg.com.selsadex.android.card.views.components.GambitTextView
import viewutils.ViewFinder
import sg.com.selsadex.appbt.R

open class BaseCardView(
    context: Context
) : CardView(context, null, 0) {

    /**
     * Its null initializer runs before the init block, so the value that bindViews assigns there
     * is kept.
     */
    var baseBinding: BaseCardBinding? = null

    private val binding: BaseCardBinding
        get() = baseBinding!!

    init {
        bindViews()
        applyDefaultLayoutParams()
        applyDefaultBackground()
    }

    open fun bindViews() {
        // The layout is inflated without attaching and then added, so the lookups below search the
        // inflated root rather than this card.
        val view = LayoutInflater.from(context).inflate(R.layout.card, this, false)
        addView(view)
        // Before each required check, id is set to that view's resource ID, so a failed check
        // leaves id naming the first missing view. Lookups without a check, such as barrier,
        // divider, lineTop and the spacers, may return null and pass through as null.
        val barrier = ViewFinder.findChildViewById(view, 2131427556) as Barrier?
        var id = 2131428066
        if ((ViewFinder.findChildViewById(view, 2131428066) as Guideline?) != null) {
            id = 2131428073
            if ((ViewFinder.findChildViewById(view, 2131428073) as Guideline?) != null) {
                val guideline = ViewFinder.findChildViewById(view, 2131428074) as Guideline?
                id = 2131428138
                val imageViewHeadline = ViewFinder.findChildViewById(view, 2131428138) as GambitImageView?
                if (imageViewHeadline != null) {
                    val divider = ViewFinder.findChildViewById(view, 2131428306) as GambitGridVerticalLineDivider?
                    val lineTop = ViewFinder.findChildViewById(view, 2131428309)
                    id = 2131428962
                    val brandedSponsoredContent = ViewFinder.findChildViewById(view, 2131428962) as GambitTextView?
                    if (brandedSponsoredContent != null) {
                        id = 2131428965
                        val textViewCategory = ViewFinder.findChildViewById(view, 2131428965) as GambitTextView?
                        if (textViewCategory != null) {
                            id = 2131428971
                            val textViewHeadline = ViewFinder.findChildViewById(view, 2131428971) as GambitTextView?
                            if (textViewHeadline != null) {
                                val topSpacer = ViewFinder.findChildViewById(view, 2131429175)
                                val middleSpacer = ViewFinder.findChildViewById(view, 2131429179)
                                val bottomSpacer = ViewFinder.findChildViewById(view, 2131429188)
                                val viewTop = ViewFinder.findChildViewById(view, 2131429189)
                                val viewTopRow = ViewFinder.findChildViewById(view, 2131429192)
                                // The cast throws ClassCastException if the layout root is not a
                                // ConstraintLayout; returning here skips the error path below.
                                baseBinding = BaseCardBinding(
                                    view as ConstraintLayout, imageViewHeadline, divider, lineTop,
                                    brandedSponsoredContent, textViewCategory, textViewHeadline,
                                    topSpacer, middleSpacer, bottomSpacer, viewTop, viewTopRow
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Example: if textViewCategory is missing, id was last set to its ID, so the message names
        // that resource. getResourceName throws Resources.NotFoundException for an ID it does not
        // know.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Accessors read through binding, whose !! throws NullPointerException while baseBinding is
     * null.
     */
    open fun getTitleView(): GambitTextView = binding.textViewHeadline
    override fun getCategoryView(): GambitTextView = binding.textViewCategory
    open fun getImageHeadlineView(): GambitImageView = binding.imageViewHeadline
    override fun getBrandedSponsoredContentTextView(): GambitTextView? = binding.brandedSponsoredContent
    open fun getLineEnd(): View? = binding.divider
    open fun getViewTopRow(): View? = binding.topRow
    open fun getViewTop(): View? = binding.topLine
    open fun getLineTop(): View? = binding.lineTop

}
