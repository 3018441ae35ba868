/*
 * Builds an image card. The constructor inflates the image_card layout straight into this
 * CardView, looks up its child views, packs them into an ImageCardBinding held in cardBinding, and
 * then applies the shared layout params and background. Lookup stops at the first required view
 * that is missing and throws a NullPointerException naming it, so a constructed instance always
 * has a non-null cardBinding. The accessors are thin getters over that binding, and two of them
 * reach into the nested footer binding.
 */
package app.card.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import sph.card.binding.ImageCardBinding
import cover.CoverLoadingBinding
import sg.com.selsadex.android.card.views.components.GambitImageButton
import sg.com.selsadex.android.card.views.components.GambitImageView
import sg.com.selsadex.android.card.views.components.GambitTextView
import androidx.viewbinding.ViewBindings
import sg.com.selsadex.android.card.R

abstract class ContentRenderer(
    context: Context,
) : CardView(context, null, 0) {

    /**
     * Assigned once in init and non-null afterwards, because bindChildViews either returns a
     * binding or throws.
     */
    val cardBinding: ImageCardBinding?

    private val binding: ImageCardBinding
        get() = cardBinding!!

    init {
        cardBinding = bindChildViews()
        applyDefaultLayoutParams()
        applyDefaultBackground()
    }
    private fun bindChildViews(): ImageCardBinding {
        // With a non-null root, inflate attaches the layout's content to this view, which is why
        // every lookup below starts from this and the returned view is not kept.
        LayoutInflater.from(context).inflate(R.layout.image_card, this)
        // ViewBindings.findChildViewById searches this view's children for the ID and returns null
        // when nothing matches. The barrier and the four guidelines get no null check, so their
        // absence never stops binding.
        val barrier = ViewBindings.findChildViewById(this, 2131427546) as Barrier?
        var id = 2131427599
        // Each required view follows the same step: set id to its resource ID, look it up, and
        // continue only if it is non-null. As a result, id always holds the ID of the view being
        // checked.
        val btnBookmark = ViewBindings.findChildViewById(this, 2131427599) as GambitImageButton?
        if (btnBookmark != null) {
            id = 2131427624
            val btnShare = ViewBindings.findChildViewById(this, 2131427624) as GambitImageButton?
            if (btnShare != null) {
                val firstGuideline = ViewBindings.findChildViewById(this, 2131428061) as Guideline?
                val secondGuideline = ViewBindings.findChildViewById(this, 2131428068) as Guideline?
                val thirdGuideline = ViewBindings.findChildViewById(this, 2131428071) as Guideline?
                val fourthGuideline = ViewBindings.findChildViewById(this, 2131428074) as Guideline?
                id = 2131428150
                val imgBackground = ViewBindings.findChildViewById(this, 2131428150) as GambitImageView?
                if (imgBackground != null) {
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
                                // The footer is an included layout. Its root is found by ID and
                                // wrapped with CoverLoadingBinding.bind, and the premium accessors
                                // read from that nested binding.
                                val footerView = ViewBindings.findChildViewById<View>(this, 2131428678)
                                if (footerView != null) {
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
                                                            return ImageCardBinding(
                                                                this, btnBookmark, btnShare, imgBackground,
                                                                imgRight, imgVideo, imgView, footer, txtCategory,
                                                                txtDate, txtDescription, txtReadTime,
                                                                txtTimeSeparator, txtTitle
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
        // Example: if imgVideo is missing, id was set to imgVideo's ID just before its lookup, so
        // the exception message reports that resource's name.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * These read through binding, whose !! cannot fail after construction. Getter names do not
     * match the binding properties they read: getCategoryView returns titleText and getTitleView
     * returns countText, so check ImageCardBinding before changing either side.
     */
    override fun getCategoryView(): GambitTextView = binding.titleText
    override fun getDateView(): GambitTextView = binding.subtitleText
    override fun getRightArrow(): GambitImageView = binding.secondaryImage
    override fun getBookmarkView(): GambitImageButton = binding.primaryButton
    override fun getShareView(): GambitImageButton = binding.secondaryButton
    fun getImageView(): GambitImageView = binding.fourthImage
    fun getTitleView(): GambitTextView = binding.countText
    fun getDescriptionView(): GambitTextView = binding.authorText
    fun getMinReadView(): GambitTextView = binding.dateText
    fun getVideoImg(): GambitImageView = binding.thirdImage
    fun getBackgroundView(): GambitImageView = binding.primaryImage
    fun getTimeSeparator(): GambitTextView = binding.categoryText
    /**
     * Both premium accessors go through the footer binding: one returns its root view, the other
     * its premiumTxt child.
     */
    fun getPremiumLabelView(): View = binding.footer.root
    fun getPremiumTxt(): GambitTextView = binding.footer.premiumTxt

}
