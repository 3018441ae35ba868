/*
 * Builds an opinion card by inflating its layout into itself and gathering the child views into a
 * RegularOpinionCardBinding, which the getters and CardView overrides read. setCommonFields fills
 * the headline, date, bookmark icon, byline and author image from CardData. Unless the layout is
 * the phone variant, it then places the card in a grid using the card's page and position. Every
 * accessor reads through the nullable binding, so a view that a layout variant lacks comes back as
 * null and its step is skipped.
 */
package sg.com.selsadex.android.card.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline

import sph.card.binding.RegularOpinionCardBinding
import app.card.ui.CardView
import app.author.cards.GlideLoadCallback
import app.ui.binding.DetailScreenBinding

import viewutils.ViewFinder

import sg.com.selsadex.android.card.R
import sg.com.selsadex.android.card.views.components.GambitGridVerticalLineDivider
import sg.com.selsadex.android.card.views.components.GambitImageButton
import sg.com.selsadex.android.card.views.components.GambitImageView
import sg.com.selsadex.android.card.views.components.GambitTextView
import sg.com.selsadex.android.card.views.components.GambitTextViewWithoutClipping
import sg.com.selsadex.platformdata.models.cards.CardData

open class GenericRegularOpinionCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet?): CardView(context, attrs, 0) {
    /**
     * Always assigned in init, but typed nullable, so every reader uses safe calls.
     */
    private val binding: RegularOpinionCardBinding?

    private val isDevicePhone: Boolean
        get() = binding?.subtitleText?.tag == "Phone"


    /**
     * Inflating with this as root attaches the layout's views directly to the card, so the lookups
     * below search this view.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.opinion_regular_cards_layout, this)

        // Throws when the inflated layout lacks a view that every layout variant must have
        fun requireView(id: Int): View = ViewFinder.findChildView(id, this)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

        // The barrier and the second guideline are looked up but not kept
        ViewFinder.findChildView(2131427550, this) as Barrier?
        val contentBinding = DetailScreenBinding.bindActions(requireView(2131428041))
        // Optional views use plain lookups and stay null when a layout variant leaves them out.
        val dividerView = ViewFinder.findChildView(2131428042, this)
        ViewFinder.findChildView(2131428061, this) as Guideline?
        val startGuideline = requireView(2131428066) as Guideline
        val middleGuideline = requireView(2131428073) as Guideline
        val endGuideline = requireView(2131428074) as Guideline
        val imageView = requireView(2131428132) as GambitImageView
        val gridDivider = ViewFinder.findChildView(2131428306, this) as GambitGridVerticalLineDivider?
        val bottomDivider = ViewFinder.findChildView(2131428309, this)
        val titleText = requireView(2131428961) as GambitTextViewWithoutClipping
        requireView(2131428962) as GambitTextView
        val subtitleText = requireView(2131428971) as GambitTextViewWithoutClipping
        val authorText = ViewFinder.findChildView(2131429081, this) as GambitTextView?
        binding = RegularOpinionCardBinding(
            this,
            contentBinding,
            dividerView,
            startGuideline,
            middleGuideline,
            endGuideline,
            imageView,
            gridDivider,
            bottomDivider,
            titleText,
            subtitleText,
            authorText,
        )
    }

    /**
     * The bookmark and share buttons come from contentBinding's titleView and bodyView; the
     * nullable cast gives null when the view is absent but throws if it has another type.
     */
    override fun getBookmarkView() = binding?.contentBinding?.titleView as GambitImageButton?

    override fun getShareView() = binding?.contentBinding?.bodyView as GambitImageButton?

    override fun getDateView() = binding?.authorText

    private fun setCommonFields(data: CardData) {
        with(textViewHeadline) {
            this?.apply {
                text = data.title
            }
        }
        with(dateView) {
            this?.apply {
                text = data.updateDate
            }
        }
        // The icon is chosen from data.isBookmark on every bind, so a reused card does not keep an
        // earlier state.
        with(bookmarkView){
            this?.apply {
                if(data.isBookmark){
                    setImageResourceTinted( R.drawable.ic_opinion_components_bookmark_bookmarked)
                }else{
                    setImageResourceTinted(R.drawable.ic_opinion_components_bookmark_not_bookmarked)
                }
            }
        }

        with(textViewAuthorName) {
            this?.apply {
                // customByLine wins, authorName is the fallback, and the view is hidden when both
                // are empty; for example, an empty customByLine with authorName "Desk" shows
                // "Desk".
                var customByLine = data.customByLine
                if (customByLine.isEmpty()) {
                    customByLine = data.authorName
                }
                if (customByLine.isNotEmpty()) {
                    visibility = VISIBLE
                    text = customByLine
                } else {
                    visibility = GONE
                }
            }
        }

        with(imageViewAuthorImage) {
            this?.apply {
                // A non-empty URL loads with a circular crop and a GlideLoadCallback as its
                // resource listener; an empty URL hides the image.
                if (data.authorImageUrl.isNotEmpty()) {
                    val loadCallback = GlideLoadCallback(this, 1)
                    isCircleCrop = true
                    setResourceListener(loadCallback)
                    loadImage(data.authorImageUrl)
                } else {
                    visibility = GONE
                }
            }
        }
        // The phone layout tags its subtitle text "Phone" and keeps its XML positions, so grid
        // placement only runs for other layouts.
        if (isDevicePhone) {
            return
        }
        context?.apply {
            // Places the start and end guidelines and both dividers from page and position; the
            // top guideline is set separately, from the row position only, and only when it
            // exists.
            ViewFinder.applyGridLayout(
                this,
                data.page,
                data.position,
                guideLineStart,
                guideLineEnd,
                lineDividerTop,
                lineDividerEnd,
            )

            with(guideLineTop) {
                this?.let {
                    ViewFinder.applyTopGuideline(this@apply, data.page, data.position.rowPosition, it)
                }
            }
        }
    }

    /**
     * These getters point at differently named binding fields: lineDividerTop reads bottomDivider,
     * guideLineStart reads middleGuideline, guideLineEnd reads startGuideline and guideLineTop
     * reads endGuideline.
     */
    val lineDividerEnd: View? get() = binding?.gridDivider

    val lineDividerTop: View? get() = binding?.bottomDivider

    val guideLineStart: Guideline? get() = binding?.middleGuideline

    val guideLineEnd: Guideline? get() = binding?.startGuideline

    val guideLineTop: Guideline? get() = binding?.endGuideline

    /**
     * These are open so subclasses can return other views; textViewAuthorName reads titleText and
     * textViewHeadline reads subtitleText.
     */
    open val imageViewAuthorImage: GambitImageView? get() = binding?.imageView

    open val textViewAuthorName: GambitTextViewWithoutClipping? get() = binding?.titleText

    open val textViewHeadline: GambitTextViewWithoutClipping? get() = binding?.subtitleText
}
