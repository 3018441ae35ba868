/*
 * Builds a horizontal image card by inflating its layout, adding it as the only child, and binding
 * the root and nine child views into a HorizontalImageCardBinding that every getter reads. When
 * XML attributes are given, it reads title, category, date and category background colours and a
 * drawable from the card style. It applies these to the views and then recycles the TypedArray.
 */
package sg.com.selsadex.android.card.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat

import app.card.ui.CardView

import sph.card.binding.HorizontalImageCardBinding

import cover.CoverLoadingBinding

import styles.CardStyleables

import viewutils.ViewFinder

import sg.com.selsadex.android.card.R
import sg.com.selsadex.android.card.views.components.GambitImageView
import sg.com.selsadex.android.card.views.components.GambitTextView

class HorizontalImageCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {

    /**
     * Set once in init; the getters below dereference it without a null check.
     */
    private lateinit var binding: HorizontalImageCardBinding

    /**
     * The premium label is the root view of the cover-loading sub-binding, cast to LinearLayout.
     */
    val premiumLabelView: View get() = binding.coverLoading.root as LinearLayout

    override fun getRightArrow() = binding.imgRight

    override fun getDateView() = binding.txtDate

    override fun getCategoryView() = binding.txtCategory

    val titleView get() = binding.txtTitle

    val timeSeparator get() = binding.txtTimeSeparator

    val minReadView get() = binding.txtReadTime

    val imageView get() = binding.imgView

    init {
        val layoutInflater = LayoutInflater.from(this.context)
        // Inflated with attachToRoot false and then added, so view is the layout's own root; the
        // binding later casts it to ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.layout_horizontal_image_card, this, false)
        addView(view)

        // Throws when the inflated layout lacks one of its views
        fun requireView(id: Int): View = ViewFinder.findChildView(id, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        val dividerView = requireView(2131428042)
        val imgRight = requireView(2131428157) as GambitImageView
        val imgView = requireView(2131428163) as GambitImageView
        val coverLoading = CoverLoadingBinding.bind(requireView(2131428678))
        val txtCategory = requireView(2131429079) as GambitTextView
        val txtDate = requireView(2131429081) as GambitTextView
        val txtReadTime = requireView(2131429097) as GambitTextView
        val txtTimeSeparator = requireView(2131429104) as GambitTextView
        val txtTitle = requireView(2131429106) as GambitTextView
        binding = HorizontalImageCardBinding(
            view as ConstraintLayout,
            dividerView,
            imgRight,
            imgView,
            coverLoading,
            txtCategory,
            txtDate,
            txtReadTime,
            txtTimeSeparator,
            txtTitle,
        )

        // Without attrs, the colours and image set in the layout are kept.
        if (attrs != null) {
            val attributes: TypedArray = this.context.theme.obtainStyledAttributes(attrs, CardStyleables.horizontalImageCard, 0, 0)

            try {
                // Styleable indices are 0 for category background, 1 for category text, 2 for
                // date, 3 for title and 4 for the image; every colour defaults to white.
                val titleTextColor = attributes.getColor(3, Color.WHITE)
                val categoryTextColor = attributes.getColor(1, Color.WHITE)
                val dateTextColor = attributes.getColor(2, Color.WHITE)
                val categoryBgColor = attributes.getColor(0, Color.WHITE)
                val imageDrawable = attributes.getDrawable(4)

                categoryView.applyTextColor(categoryTextColor)
                // The background colour is stored in categoryView.textColor, and the tint reads it
                // back from there; a white value, the same as the default, leaves the background
                // untinted.
                categoryView.textColor = categoryBgColor
                if (categoryBgColor != Color.WHITE) {
                    categoryView.background?.let { DrawableCompat.setTint(it, categoryView.textColor) }
                }
                titleView.applyTextColor(titleTextColor)
                dateView.applyTextColor(dateTextColor)

                imageView.loadDrawable(imageDrawable)
            } finally {
                // Runs even if applying a colour or the drawable throws, so the TypedArray is
                // always released.
                attributes.recycle()
            }
        }
    }
}
