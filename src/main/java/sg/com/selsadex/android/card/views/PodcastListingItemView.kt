/*
 * Inflates a podcast list item layout, checks that each of seven required child views exists, and
 * wraps them in a PodcastListingItemViewBinding whose views the getter methods below return. The
 * two-argument constructor does all binding and throws if any child is missing. The one-argument
 * constructor delegates to it and then runs initDefaults and initStyles, in that order. The
 * getters only read the binding and change nothing.
 */
package sg.com.selsadex.android.card.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.ui.CardView
import sph.card.binding.PodcastListingItemViewBinding
import sg.com.selsadex.android.card.views.components.GambitImageButton
import sg.com.selsadex.android.card.views.components.GambitImageView
import sg.com.selsadex.android.card.views.components.GambitTextView
import sg.com.selsadex.android.card.R
import viewutils.ViewFinder

class PodcastListingItemView : CardView {

    companion object {
        /**
         * No default style attribute is passed to CardView.
         */
        const val defaultStyleAttr = 0
    }

    /**
     * Nullable only to hold the bind block's result; the constructor throws rather than leave it
     * null.
     */
    private val _binding: PodcastListingItemViewBinding?

    private val binding: PodcastListingItemViewBinding
        get() = _binding!!

    /**
     * Runs after the two-argument constructor has bound the views, so both calls see the binding
     * already set; views created through the two-argument constructor directly skip both calls.
     */
    constructor(context: Context) : this(context, null) {
        initDefaults()
        initStyles()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, defaultStyleAttr) {
        // Not attached during inflation; addView adds the layout root, and each lookup is made
        // within that root.
        val view = LayoutInflater.from(this.context).inflate(R.layout.podcast_listing_item, this, false)
        addView(view)
        // Every required child must be present; `id` holds the one that was looked up last
        var id = 2131427692
        val bound = run bind@{
            val closeButton = ViewFinder.findChildViewById(id, view) as GambitImageButton? ?: return@bind null
            id = 2131427693
            val playButton = ViewFinder.findChildViewById(id, view) as GambitImageButton? ?: return@bind null
            id = 2131427694
            val playNextButton = ViewFinder.findChildViewById(id, view) as AppCompatButton? ?: return@bind null
            id = 2131428126
            val posterImage = ViewFinder.findChildViewById(id, view) as GambitImageView? ?: return@bind null
            id = 2131428976
            val dateTimeText = ViewFinder.findChildViewById(id, view) as GambitTextView? ?: return@bind null
            id = 2131428977
            val episodeText = ViewFinder.findChildViewById(id, view) as GambitTextView? ?: return@bind null
            id = 2131428978
            val titleText = ViewFinder.findChildViewById(id, view) as GambitTextView? ?: return@bind null
            // The layout root must be a ConstraintLayout, or this cast throws.
            PodcastListingItemViewBinding(
                view as ConstraintLayout, closeButton, playButton, playNextButton,
                posterImage, dateTimeText, episodeText, titleText
            )
        }
        _binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    fun getImageViewPoster(): GambitImageView {
        return binding.imagePodcastItemPoster
    }

    fun getButtonPodcastPlayNext(): AppCompatButton {
        return binding.buttonPodcastItemPlayNext
    }

    fun getButtonPodcastClose(): GambitImageButton {
        return binding.buttonPodcastItemClose
    }

    fun getImageViewPlay(): GambitImageButton {
        return binding.buttonPodcastItemPlay
    }

    fun getTextViewTitle(): GambitTextView {
        return binding.textViewPodcastItemTitle
    }

    fun getTextViewEpisode(): GambitTextView {
        return binding.textViewPodcastItemEps
    }

    fun getTextViewDateTime(): GambitTextView {
        return binding.textViewPodcastItemDateTime
    }

}
