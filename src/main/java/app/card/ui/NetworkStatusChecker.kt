/*
 * Builds a compact card. The constructor inflates compact_card into this CardView, binds its child
 * views into a CompactCardBinding stored in compactBinding, and then applies the shared layout
 * params and background. Binding stops at the first required view that is missing and throws a
 * NullPointerException naming it, so a constructed instance always has a non-null compactBinding.
 * The steps match ContentRenderer's, except that the barrier is required here and there is no
 * background image or guideline lookup.
 */
package app.card.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.Barrier
import sph.card.binding.CompactCardBinding
import cover.CoverLoadingBinding
import sg.com.selsadex.android.card.views.components.GambitImageButton
import sg.com.selsadex.android.card.views.components.GambitImageView
import sg.com.selsadex.android.card.views.components.GambitTextView
import androidx.viewbinding.ViewBindings
import sg.com.selsadex.android.card.R

class NetworkStatusChecker(
    context: Context,
) : CardView(context, null, 0) {

    /**
     * Set once in init and never null after construction, because bindChildViews returns a binding
     * or throws.
     */
    val compactBinding: CompactCardBinding?

    private val binding: CompactCardBinding
        get() = compactBinding!!

    init {
        compactBinding = bindChildViews()
        applyDefaultLayoutParams()
        applyDefaultBackground()
    }

    private fun bindChildViews(): CompactCardBinding {
        // Inflating with this as root attaches the content here, so the lookups search this view's
        // children.
        LayoutInflater.from(context).inflate(R.layout.compact_card, this)
        // The barrier is the first required view rather than an unchecked lookup. id starts at its
        // ID, so a layout without it fails with the barrier's name.
        var id = 2131427546
        if ((ViewBindings.findChildViewById(this, 2131427546) as Barrier?) != null) {
            id = 2131427599
            val btnBookmark = ViewBindings.findChildViewById(this, 2131427599) as GambitImageButton?
            if (btnBookmark != null) {
                id = 2131427624
                val btnShare = ViewBindings.findChildViewById(this, 2131427624) as GambitImageButton?
                if (btnShare != null) {
                    id = 2131428157
                    val imgRight = ViewBindings.findChildViewById(this, 2131428157) as GambitImageView?
                    if (imgRight != null) {
                        id = 2131428162
                        val imgVideo = ViewBindings.findChildViewById(this, 2131428162) as GambitImageView?
                        if (imgVideo != null) {
                            id = 2131428163
                            val imgView = ViewBindings.findChildViewById(this, 2131428163) as GambitImageView?
                            if (imgView != null) {
                                id = 2131428678
                                val footerView = ViewBindings.findChildViewById<View>(this, 2131428678)
                                if (footerView != null) {
                                    // The footer is an included layout. Its root is found by ID
                                    // and wrapped with CoverLoadingBinding.bind, and
                                    // getPremiumLabelView later returns that root.
                                    val footer = CoverLoadingBinding.bind(footerView)
                                    id = 2131429079
                                    val txtCategory = ViewBindings.findChildViewById(this, 2131429079) as GambitTextView?
                                    if (txtCategory != null) {
                                        id = 2131429081
                                        val txtDate = ViewBindings.findChildViewById(this, 2131429081) as GambitTextView?
                                        if (txtDate != null) {
                                            id = 2131429087
                                            val txtDescription = ViewBindings.findChildViewById(this, 2131429087) as GambitTextView?
                                            if (txtDescription != null) {
                                                id = 2131429097
                                                val txtReadTime = ViewBindings.findChildViewById(this, 2131429097) as GambitTextView?
                                                if (txtReadTime != null) {
                                                    id = 2131429104
                                                    val txtTimeSeparator = ViewBindings.findChildViewById(this, 2131429104) as GambitTextView?
                                                    if (txtTimeSeparator != null) {
                                                        id = 2131429106
                                                        val txtTitle = ViewBindings.findChildViewById(this, 2131429106) as GambitTextView?
                                                        if (txtTitle != null) {
                                                            return CompactCardBinding(
                                                                this, btnBookmark, btnShare, imgRight, imgVideo,
                                                                imgView, footer, txtCategory, txtDate,
                                                                txtDescription, txtReadTime, txtTimeSeparator,
                                                                txtTitle
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if txtReadTime is missing, id was last set to its ID, so the message carries
        // that resource's name. getResourceName throws Resources.NotFoundException if the ID is
        // unknown.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Getters read through binding and cannot hit the !! after construction. Each getter reads a
     * binding property with a different name: getTitleView reads countText and getRightArrow reads
     * primaryImage, so keep both sides in step when changing either.
     */
    fun getDescriptionView(): GambitTextView = binding.authorText
    fun getTitleView(): GambitTextView = binding.countText
    fun getMinReadView(): GambitTextView = binding.dateText
    override fun getDateView(): GambitTextView = binding.subtitleText
    override fun getCategoryView(): GambitTextView = binding.titleText
    override fun getBookmarkView(): GambitImageButton = binding.primaryButton
    fun getVideoImg(): GambitImageView = binding.secondaryImage
    fun getImageView(): GambitImageView = binding.tertiaryImage
    fun getTimeSeparator(): GambitTextView = binding.categoryText
    override fun getRightArrow(): GambitImageView? = binding.primaryImage
    override fun getShareView(): GambitImageButton = binding.secondaryButton
    fun getPremiumLabelView(): View = binding.footer.root
}
