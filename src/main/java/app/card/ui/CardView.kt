/*
 * Gives the card views a shared ConstraintLayout base: setup steps that subclasses call from their
 * constructors, and accessor hooks for card parts. Subclasses must implement only getCategoryView;
 * the other hooks return null unless overridden, so callers must handle cards without those views.
 */
package app.card.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import sg.com.selsadex.android.card.views.components.GambitImageButton
import sg.com.selsadex.android.card.views.components.GambitImageView
import sg.com.selsadex.android.card.views.components.GambitTextView

abstract class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    fun applyDefaultLayoutParams() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun applyDefaultBackground() {
        // The drawable is loaded with a new theme from the view's resources. For a
        // StateListDrawable, a SRC_IN filter makes every state's drawable show the card_background
        // color in its own shape. Other drawables stay as loaded, and a null result clears the
        // background.
        background = ResourcesCompat.getDrawable(resources, R.drawable.card_background_2_selector, resources.newTheme())?.apply {
            if (this is StateListDrawable) {
                for (i in 0 until this.stateCount) {
                    getStateDrawable(i)?.colorFilter = PorterDuffColorFilter(resources.getColor(R.color.card_background, resources.newTheme()), PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    open fun getBookmarkView(): GambitImageButton? = null
    open fun getShareView(): GambitImageButton? = null
    abstract fun getCategoryView(): GambitTextView?
    open fun getDateView(): GambitTextView? = null
    open fun getRightArrow(): GambitImageView? = null
    open fun getBrandedSponsoredContentTextView(): GambitTextView? = null

}
