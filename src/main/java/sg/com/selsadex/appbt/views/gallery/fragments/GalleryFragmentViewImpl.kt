package sg.com.selsadex.appbt.views.gallery.fragments

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import ic.ArticleDetailsBinding
import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import org.koin.core.component.inject
import sg.com.selsadex.appbt.R
import sg.com.selsadex.platformdata.enums.cards.GridPosition
import sg.com.selsadex.platformdata.models.cards.CardData
import sg.com.selsadex.platformdata.models.cards.CardPosition
import sg.com.selsadex.platformdata.models.cards.VideoData

class GalleryFragmentViewImpl : GalleryMarker, KoinComponent {

    /**
     * Must be set by the owner before bindMedia; a null binding at bind time throws a
     * NullPointerException.
     */
    var binding: ArticleDetailsBinding? = null

    val galleryTracker: HomeClickTracker by inject()

    val lazyService = lazy(NavigationCallbacksLazy(this))

    override fun bindMedia(
        id: String,
        url: String,
        caption: String,
        copyright: String,
        credit: String,
        provider: String,
        type: GalleryFragmentView.MediaType?,
        youtubeUrl: String
    ) {
        // A null type binds no media view, but the three texts below are still bound.
        when (type) {
            GalleryFragmentView.MediaType.IMAGE -> {
                // If loading fails, Glide shows the error drawable in place of the image.
                Glide.with(binding!!.root.context).load(url)
                    .error(R.drawable.ic_photo_gallery_image_error)
                    .into(binding!!.image)
                binding!!.image.visibility = View.VISIBLE
            }

            GalleryFragmentView.MediaType.VIDEO -> {
                val context = binding!!.root.context
                // The card spans the full row and column so the video fills the width; youtubeUrl
                // doubles as the poster image.
                val card = CardData(
                    videoData = VideoData(
                        url = url,
                        caption = caption,
                        posterImage = youtubeUrl
                    ),
                    position = CardPosition(
                        rowPosition = GridPosition.ROW_FULL,
                        columnPosition = GridPosition.COL_FULL
                    )
                )
                binding!!.video.visibility = View.VISIBLE
                binding!!.video.bind(card)

                // provider picks the player, id is the video id and youtubeUrl the YouTube link.
                binding!!.video.setOnClickListener(
                    VideoCardClickListener(
                        providerName = provider,
                        videoId = id,
                        videoUrl = youtubeUrl,
                        context = context,
                        viewImpl = this
                    )
                )
            }

            null -> Unit
        }

        var isVisible = setTextOrHide(binding!!.captionText, caption)
        isVisible = setTextOrHide(binding!!.copyrightText, copyright) || isVisible
        isVisible = setTextOrHide(binding!!.creditText, credit) || isVisible

        binding!!.scrollView.isVisible = isVisible
    }

    /**
     * An empty string hides the view and returns false; any other string, including whitespace, is
     * shown and returns true.
     */
    private fun setTextOrHide(textView: AppCompatTextView, text: String): Boolean {
        if (text.isEmpty()) {
            textView.isVisible = false
            return false
        }

        textView.isVisible = true
        textView.text = text
        return true
    }
}
