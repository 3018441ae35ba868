/*
 * A card view that inflates its layout into itself, binds it, and exposes the bound children
 * through accessor properties and overrides. The constructor can hide the category, headline and
 * content container from an XML attribute. bind(CardData) then sets the background colour, toggles
 * the visibility of the date, premium, category, bookmark and label views, fills in text, chooses
 * a thumbnail source, formats the duration and picks the bookmark icon. Finally it passes
 * guidelines and dividers to ViewFinder with the card's page and position.
 */
package sg.com.selsadex.android.card.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import sph.card.binding.VideoCardBinding
import app.card.ui.CardView
import sg.com.selsadex.android.card.R
import sg.com.selsadex.android.card.views.components.GambitImageButton
import sg.com.selsadex.android.card.views.components.GambitImageView
import sg.com.selsadex.android.card.views.components.GambitTextView
import sg.com.selsadex.platformdata.models.cards.CardData
import viewutils.ViewFinder
import java.util.Locale

class VideoCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {
    /**
     * Assigned once in init; the binding getter uses !!, so every accessor below throws if it is
     * read before init has called bind.
     */
    private val _binding: VideoCardBinding?
    private val binding: VideoCardBinding
        get() = _binding!!

    val layoutContainer: View
        get() = binding.contentBinding.root
    val imageViewVideoThumbnail: GambitImageView
        get() = binding.thumbnailImage
    val imageVideoPlayButton: ImageButton
        get() = binding.playButton
    val textViewCategory: GambitTextView
        get() = binding.subtitleText
    /**
     * The cast throws ClassCastException unless the layout supplies a GambitImageButton here; the
     * same holds for getBookmarkView.
     */
    override fun getShareView(): GambitImageButton =
        binding.contentBinding.bodyView as GambitImageButton
    override fun getBookmarkView(): GambitImageButton =
        binding.contentBinding.titleView as GambitImageButton
    val guideLineStart: Guideline?
        get() = binding.middleGuideline
    val guideLineEnd: Guideline?
        get() = binding.startGuideline
    val textViewHeadline: GambitTextView
        get() = binding.dateText
    override fun getBrandedSponsoredContentTextView(): GambitTextView? =
        binding.titleText
    val textViewDuration: GambitTextView?
        get() = binding.authorText
    val lineDividerEnd: View?
        get() = binding.gridDivider
    val lineDividerTop: View?
        get() = binding.footerView
    val guideLineTop: Guideline?
        get() = binding.endGuideline
    val brightCoveLayout: ConstraintLayout
        get() = binding.contentLayout

    init {
        // Inflating with this as the root attaches the layout's children to this view, which
        // VideoCardBinding.bind(this) on the next line needs in order to find them.
        View.inflate(getContext(), R.layout.video_card_view, this)
        _binding = VideoCardBinding.bind(this)

        if(attrs != null) {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.VideoCardView, 0, 0)
            try {
                // Reads index 0 of the styleable; the default of true keeps the content visible
                // when the attribute is absent.
                val showContent = typedArray.getBoolean(0, true)
                val visibility = if (!showContent) View.GONE else View.VISIBLE
                textViewCategory.visibility = visibility
                textViewHeadline.visibility = visibility
                layoutContainer.visibility = visibility
            } finally {
                // Recycling in finally returns the TypedArray even if one of the visibility
                // setters throws.
                typedArray.recycle()
            }
        }
    }


    fun bind(data: CardData) {
        val backgroundColorValue = data.styleData.backgroundColor
        
        // An empty string short-circuits to false; otherwise parseColor throws for unparseable
        // text such as "#GGG", which is caught and gives false.
        val isValidColor = backgroundColorValue.isNotEmpty() && try {
            Color.parseColor(backgroundColorValue)
            true
        } catch (e: Exception) {
            false
        }
        
        if (isValidColor) {
            // Known feed colours are replaced by app resources; any other colour is used as parsed
            val colorSetId = when (backgroundColorValue) {
                "#F4F5F7" -> R.color.card_color_set_app_0
                "#33B6C8CD" -> R.color.color_set_0
                "#33EFF3F4" -> R.color.color_set_0
                else -> Color.parseColor(backgroundColorValue)
            }
            
            // For the three listed strings colorSetId is a resource id, not the parsed colour, so
            // the app path runs. For any other valid string, for example "#123456", it equals the
            // parsed int and is applied as the feed colour.
            if (colorSetId != Color.parseColor(backgroundColorValue)) {
                setBackgroundColorFromApp(colorSetId)
            } else {
                setBackgroundColorFromFeed(colorSetId)
            }
        } else {
            // Empty or unparseable colours fall back to the default background.
            applyDefaultBackground()
        }

        if (data.styleData.displayDate) {
            dateView?.visibility = View.VISIBLE
        } else {
            dateView?.visibility = View.GONE
        }

        if (data.isPremium) {
            premiumView?.visibility = View.VISIBLE
        } else {
            premiumView?.visibility = View.GONE
        }

        // INVISIBLE keeps the layout space of the category and arrow. displayCategory is only
        // consulted when a category exists.
        if (data.category.isEmpty()) {
            categoryView?.visibility = View.INVISIBLE
            rightArrow?.visibility = View.INVISIBLE
        } else {
            if (data.displayCategory) {
                categoryView?.visibility = View.VISIBLE
                rightArrow?.visibility = View.VISIBLE
            } else {
                categoryView?.visibility = View.INVISIBLE
                rightArrow?.visibility = View.INVISIBLE
            }
         }

        // This controls only visibility; the icon shown is chosen further down from isBookmark.
        if (data.displayBookmark) {
            bookmarkView.visibility = View.VISIBLE
        } else {
            bookmarkView.visibility = View.GONE
        }

        // The label shows when any source is present, and assetType takes priority over branded,
        // which takes priority over sponsored. For example, an empty assetType with brandedContent
        // true gives the branded string.
        brandedSponsoredContentTextView?.apply {
            visibility =
                if (data.display.assetType.isNotEmpty() || data.display.brandedContent || data.display.sponsoredContent) View.VISIBLE else View.GONE
            text = when {
                data.display.assetType.isNotEmpty() -> data.display.assetType
                data.display.brandedContent -> context.resources.getString(R.string.textview_branded)
                data.display.sponsoredContent -> context.resources.getString(R.string.textview_sponsored_conent)
                else -> ""
            }
        }

        textViewHeadline.text = data.title
        // Uppercasing uses the device's default locale.
        textViewCategory.text = data.category.uppercase(Locale.getDefault())

        // Source order is the poster image (with placeholder and play button), then the first
        // image's webLarge, then its url. If none is present, the whole video layout is hidden.
        // The play button shows only for a poster.
        if(data.videoData.posterImage.isNotEmpty()) {
            brightCoveLayout.visibility = View.VISIBLE
            imageViewVideoThumbnail.setPlaceHolderImage(R.drawable.ic_wt_brightcove_video_place_holder)
            imageViewVideoThumbnail.loadImage(data.videoData.posterImage)
            imageVideoPlayButton.visibility = View.VISIBLE
        } else {
            imageVideoPlayButton.visibility = View.GONE
            if (data.imageUrls.isEmpty()) {
                brightCoveLayout.visibility = View.GONE
            } else {
                if (data.imageUrls[0].webLarge.isNotEmpty()) {
                    brightCoveLayout.visibility = View.VISIBLE
                    imageViewVideoThumbnail.loadImage(data.imageUrls[0].webLarge)
                } else if (data.imageUrls[0].url.isNotEmpty()) {
                    brightCoveLayout.visibility = View.VISIBLE
                    imageViewVideoThumbnail.loadImage(data.imageUrls[0].url)
                } else {
                    brightCoveLayout.visibility = View.GONE
                }
            }
        }
        if(data.videoData.duration > 0) {
            textViewDuration?.visibility = View.VISIBLE
            // The duration is divided by 1000 and then split into minutes and seconds. For
            // example, 125000 gives 125 s, shown as "02:05". Minutes are not capped, so 3725000
            // gives "62:05".
            textViewDuration?.text = String.format("%02d:%02d",
                (data.videoData.duration /1000)/60,
                (data.videoData.duration /1000)%60
                )
        } else {
            textViewDuration?.visibility = View.GONE
        }
        if(data.isBookmark) {
            bookmarkView.setImageResourceTinted(R.drawable.ic_card_bookmark_on)
        } else {
            bookmarkView.setImageResourceTinted(R.drawable.ic_card_bookmark_off)
        }
        // The card's page and position go to ViewFinder together with the start and end guidelines
        // and the top and end dividers.
        context?.let { context ->
            ViewFinder.applyGridLayout(
                context,
                data.page,
                data.position,
                guideLineStart,
                guideLineEnd,
                lineDividerTop,
                lineDividerEnd
            )

            // The top guideline is optional, and only the row position is passed for it.
            guideLineTop?.let { guideLine ->
                ViewFinder.applyTopGuideline(
                    context,
                    data.page,
                    data.position.rowPosition,
                    guideLine
                )
            }
        }
    }
}
