package app.card.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import sph.card.binding.ImageCardBinding
import cover.binding.CoverLoadingBinding
import sg.com.selsadex.android.card.views.components.GambitImageButton
import sg.com.selsadex.android.card.views.components.GambitImageView
import sg.com.selsadex.android.card.views.components.GambitTextView
import util.ViewFinder

abstract class ContentRenderer(
    context: Context,
) : CardView2(context, null, 0) {

    /**
     * Declared nullable, but non-null once construction finishes, because bindChildViews either
     * returns a binding or throws.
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
        // Inflated with this card as an attached root, so lookups search this view directly and
        // the binding's root is the card itself. BaseCardView instead nests the inflated root as a
        // child.
        LayoutInflater.from(context).inflate(R.layout.image_card, this)
        // The barrier and the four guidelines are looked up but optional. A null result here does
        // not stop binding.
        val barrier = ViewFinder.findChildView(2131427546, this) as Barrier?
        var id = 2131427599
        val btnBookmark = ViewFinder.findChildView(2131427599, this) as GambitImageButton?
        if (btnBookmark != null) {
            id = 2131427624
            val btnShare = ViewFinder.findChildView(2131427624, this) as GambitImageButton?
            if (btnShare != null) {
                val firstGuideline = ViewFinder.findChildView(2131428061, this) as Guideline?
                val secondGuideline = ViewFinder.findChildView(2131428068, this) as Guideline?
                val thirdGuideline = ViewFinder.findChildView(2131428071, this) as Guideline?
                val fourthGuideline = ViewFinder.findChildView(2131428074, this) as Guideline?
                id = 2131428150
                val imgBackground = ViewFinder.findChildView(2131428150, this) as GambitImageView?
                if (imgBackground != null) {
                    id = 2131428157
                    val imgRight = ViewFinder.findChildView(2131428157, this) as GambitImageView?
                    if (imgRight != null) {
                        id = 2131428162
                        val imgVideo = ViewFinder.findChildView(2131428162, this) as GambitImageView?
                        if (imgVideo != null) {
                            id = 2131428163
                            val imgView = ViewFinder.findChildView(2131428163, this) as GambitImageView?
                            if (imgView != null) {
                                id = 2131428678
                                val footerView = ViewFinder.findChildView(2131428678, this)
                                if (footerView != null) {
                                    // The footer gets its own nested binding. The premium label
                                    // and premium text accessors read through it.
                                    val footer = CoverLoadingBinding.bind(footerView)
                                    id = 2131429079
                                    val txtCategory = ViewFinder.findChildView(2131429079, this) as GambitTextView?
                                    if (txtCategory != null) {
                                        id = 2131429081
                                        val txtDate = ViewFinder.findChildView(2131429081, this) as GambitTextView?
                                        if (txtDate != null) {
                                            id = 2131429087
                                            val txtDescription = ViewFinder.findChildView(2131429087, this) as GambitTextView?
                                            if (txtDescription != null) {
                                                id = 2131429097
                                                val txtReadTime = ViewFinder.findChildView(2131429097, this) as GambitTextView?
                                                if (txtReadTime != null) {
                                                    id = 2131429104
                                                    val txtTimeSeparator = ViewFinder.findChildView(2131429104, this) as GambitTextView?
                                                    if (txtTimeSeparator != null) {
                                                        id = 2131429106
                                                        val txtTitle = ViewFinder.findChildView(2131429106, this) as GambitTextView?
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
        // Only reached when a required view was null. getResourceName turns the numeric ID into a
        // readable name for the message.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * Every getter goes through the non-null binding. Calling one before init assigns cardBinding
     * throws NullPointerException.
     */
    override fun getCategoryView(): GambitTextView = binding.txtCategory
    override fun getDateView(): GambitTextView = binding.txtDate
    override fun getRightArrow(): GambitImageView = binding.imgRight
    override fun getBookmarkView(): GambitImageButton = binding.btnBookmark
    override fun getShareView(): GambitImageButton = binding.btnShare
    fun getImageView(): GambitImageView = binding.imgView
    fun getTitleView(): GambitTextView = binding.txtTitle
    fun getDescriptionView(): GambitTextView = binding.txtDescription
    fun getMinReadView(): GambitTextView = binding.txtReadTime
    fun getVideoImg(): GambitImageView = binding.imgVideo
    fun getBackgroundView(): GambitImageView = binding.imgBackground
    fun getTimeSeparator(): GambitTextView = binding.txtTimeSeparator
    fun getPremiumLabelView(): View = binding.footer.root
    fun getPremiumTxt(): GambitTextView = binding.footer.premiumTxt

}
