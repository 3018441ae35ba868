/*
 * Full podcast player view that inflates podcast_player_view, looks up each child control by id on
 * every property access, and fills those controls from a PodcastData in bindData. bindData shows
 * or hides controls according to whether podcastType equals the TTS value and which publication is
 * the default. setListener then attaches click handlers that share one AnalyticsContext.
 * bindPlayer, unbindPlayer and detachPlayer connect a Player to the embedded PlayerControlView and
 * manage the time bar scrub listener. setListener reads the queue button's visibility at the
 * moment it is called, so bindData must run first for the queue click handler to be attached.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.TimeBar

import actions.AnalyticsContext
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.platformdata.enums.Publication
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

class PodcastFullPlayerView(context: Context) : FullPodcastPlayerView(context, null) {

    /**
     * Runs before the layout is inflated, so data already holds an empty PodcastData before any
     * bindData call.
     */
    init {
        data = PodcastData()
    }

    fun bindData(data: PodcastData) {
        this.data = data

        if (data.title.isNotEmpty()) {
            categoryView?.let { categoryView -> categoryView.text = data.title }
            titleView?.let { titleView -> titleView.text = data.title }
        }

        if (data.description.isNotEmpty()) {
            descriptionView?.let { descriptionView -> descriptionView.text = data.description }
        }

        // Loads the poster with the disk cache disabled, a placeholder while loading and an error
        // drawable on failure; center crop plus rounded corners are applied only when the corner
        // dimension is positive, and a value of 0 loads the image untransformed.
        imgPosterView.let { posterView ->
            Glide.with(posterView.context)
                .load(data.posterImage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.placeholder_card_small)
                .error(R.drawable.placeholder_card_error)
                .let { request ->
                    posterView.context.resources
                        .getDimensionPixelSize(R.dimen.card_image_small_rounded_corners)
                        .let { cornerRadius ->
                            if (cornerRadius > 0) {
                                request.transform(CenterCrop(), RoundedCorners(cornerRadius))
                            } else {
                                request
                            }
                        }
                }
                .into(posterView)
        }
        // The date is only written when it is non-empty, so an empty publicationTime leaves
        // whatever text the date view already showed.
        if (data.publicationTime.isNotEmpty()) {
            dateTimeView?.let { dateTimeView -> dateTimeView.text = data.publicationTime }
        }
        // Written unconditionally: the category shows the header, or the title when the header is
        // empty, so header "" with title "Ep 1" displays "Ep 1".
        categoryView?.text = data.header.ifEmpty { data.title }
        titleView?.text = data.title
        descriptionView?.text = data.description

        // A downloaded item shows the completed icon and the button is disabled; otherwise the
        // download icon is shown and the button is re-enabled, so rebinding with new data restores
        // it.
        btnDownload?.let { button ->
            if (data.isDownloaded) {
                button.setImageResource(R.drawable.ic_podcast_download_completed)
                button.isEnabled = false
            } else {
                button.setImageResource(R.drawable.ic_download)
                button.isEnabled = true
            }
        }

        shareView?.isVisible = true
        updateQueueIcon()
        // TTS items hide the timer and show the article and speed buttons; every other type does
        // the reverse.
        timerView?.isVisible = data.podcastType != PodcastType.TTS.value
        articleButtonView?.isVisible = data.podcastType == PodcastType.TTS.value
        adjustSpeedView?.isVisible = data.podcastType == PodcastType.TTS.value
        // The queue button is hidden for the TamilMurasu publication or for TTS items, and is
        // visible in every other case.
        imgQueue?.isVisible = !(PublicationDefaults.defaultPublication is Publication.TamilMurasu || data.podcastType == PodcastType.TTS.value)
        // btnPlaylist is hidden in every branch; the TTS playlist button appears only for TTS
        // items in publications other than Tabla and TamilMurasu.
        if(PublicationDefaults.defaultPublication is Publication.Tabla
            || PublicationDefaults.defaultPublication is Publication.TamilMurasu) {
            btnPlaylist?.isVisible = false
            btnTextToSpeechPlaylist?.isVisible = false
        } else {
            if (data.podcastType == PodcastType.TTS.value) {
                btnPlaylist?.isVisible = false
                btnTextToSpeechPlaylist?.isVisible = true
            } else {
                btnPlaylist?.isVisible = false
                btnTextToSpeechPlaylist?.isVisible = false
            }
        }

        // For TTS items, the first item tints previous with the disabled color and the last item
        // tints next with it; only the tint changes, not the enabled state.
        if (data.podcastType == PodcastType.TTS.value) {
            btnPrevious?.isVisible = true
            btnNext?.isVisible = true
            if (data.isFirst) {
                btnPrevious?.colorFilter = disabledColorFilter
            } else {
                btnPrevious?.colorFilter = enabledColorFilter
            }
            if (data.isLast) {
                btnNext?.colorFilter = disabledColorFilter
            } else {
                btnNext?.colorFilter = enabledColorFilter
            }
        } else {
            btnPrevious?.isVisible = false
            btnNext?.isVisible = false
        }

        if (data.podcastType == PodcastType.TTS.value) {
            txtShare?.visibility = View.VISIBLE
        } else {
            txtShare?.visibility = View.GONE
        }

        // Cast and download use INVISIBLE rather than GONE, so they keep their layout space for
        // TTS items, whereas the share label is removed from the layout with GONE.
        if (data.podcastType == PodcastType.TTS.value) {
            btnCast?.visibility = View.INVISIBLE
        } else {
            btnCast?.visibility = View.VISIBLE
        }
        if (data.podcastType == PodcastType.TTS.value) {
            btnDownload?.visibility = View.INVISIBLE
        } else {
            btnDownload?.visibility = View.VISIBLE
        }
    }

    private val btnDownload: AppCompatImageButton?
        get() = findViewById(R.id.btn_download)

    private val progressDownload: ContentLoadingProgressBar?
        get() = findViewById(R.id.progress_download)

    /**
     * A new color filter is built on every access from the current context's color resource.
     */
    private val disabledColorFilter
        get() = PorterDuffColorFilter(context.getColor(R.color.disabled_color), PorterDuff.Mode.SRC_IN)

    private val enabledColorFilter
        get() = PorterDuffColorFilter(context.getColor(R.color.enabled_color), PorterDuff.Mode.SRC_IN)

    override val categoryView: AppCompatTextView?
        get() = findViewById(R.id.txtCategory)

    override val titleView: AppCompatTextView?
        get() = findViewById(R.id.txtTitle)

    /**
     * Non-null assertion: throws if the layout has no imgPoster view, unlike the other lookups,
     * which return null.
     */
    override val imgPosterView: AppCompatImageView
        get() = findViewById<AppCompatImageView>(R.id.imgPoster)!!

    override val descriptionView: AppCompatTextView?
        get() = findViewById(R.id.txtDescription)

    override val dateTimeView: AppCompatTextView?
        get() = findViewById(R.id.txtDate)

    override val shareView: View?
        get() = findViewById(R.id.podcastBtnShare)

    override val adjustSpeedView: View?
        get() = findViewById(R.id.podcastBtnAdjustSpeed)

    override val timerView: View?
        get() = findViewById(R.id.podcastBtnTimer)

    override val articleButtonView: View?
        get() = findViewById(R.id.podcastBtnArticles)

    override val rewindView: View?
        get() = findViewById(R.id.podcastBtnRewind)

    override val pauseView: View?
        get() = findViewById(R.id.podcastBtnPause)

    override val playView: View?
        get() = findViewById(R.id.podcastBtnPlay)

    override val forwardView: View?
        get() = findViewById(R.id.podcastBtnForward)

    override val btnPrevious: AppCompatImageButton?
        get() = findViewById(R.id.podcastBtnPrevious)

    override val btnNext: AppCompatImageButton?
        get() = findViewById(R.id.podcastBtnNext)

    override val btnPlaylist: AppCompatImageButton?
        get() = findViewById(R.id.btnPlaylist)

    override val btnTextToSpeechPlaylist: AppCompatImageButton?
        get() = findViewById(R.id.btnTTSPlaylist)

    override val minimizeView: View?
        get() = findViewById(R.id.podcastBtnMinimize)

    override val progressView: View?
        get() = findViewById(R.id.podcastMediaProgress)

    /**
     * Searches from the root of the attached view hierarchy rather than from this view, so the
     * timer views may lie outside this player layout; when the view is detached, the root is the
     * view itself.
     */
    override val txtTimer: AppCompatTextView?
        get() = rootView.findViewById(R.id.podcast_txtTimer)

    override val imgTimer: AppCompatImageView?
        get() = rootView.findViewById(R.id.podcast_imgTimer)

    override val txtShare: AppCompatTextView?
        get() = findViewById(R.id.podcastTxtShare)

    override val btnCast: AppCompatImageButton?
        get() = findViewById(R.id.podcastBtnCast)

    private val playerController: PlayerControlView?
        get() = findViewById(R.id.playerControllerView)

    private val timeBar: TimeBar?
        get() = findViewById(R.id.exo_progress)

    private val imgQueue: AppCompatImageButton?
        get() = findViewById(R.id.imgQueue)

    var playerListener: AnalyticsContext? = null

    /**
     * A single instance per view, so detachPlayer removes the same object that bindPlayer added.
     */
    private var timeBarListener = PodcastScrubListener(this)

    /**
     * Declared after the property initializers, so the child views exist only once this runs;
     * until then, every findViewById-based property returns null.
     */
    init {
        inflate(context, R.layout.podcast_player_view, this)
    }

    /**
     * The controller's player is replaced only when it differs, and a show timeout of -1 keeps the
     * controls from hiding automatically; the scrub listener is added on each call whether or not
     * the player changed.
     */
    fun bindPlayer(player: Player?) {
        this.playerController?.run {
            if (this.player != player) {
                setShowTimeoutMs(-1)
                this.player = player
            }
            this@PodcastFullPlayerView.timeBar?.addListener(timeBarListener)
        }
    }

    /**
     * Clears only the player and leaves the scrub listener on the time bar, unlike detachPlayer.
     */
    fun unbindPlayer() {
        this.playerController?.run { this.player = null }
    }

    /**
     * Does nothing unless the queue button is visible, which also guarantees it is non-null for
     * the assertions below; queued items show the done badge, and all others show the add badge.
     */
    fun updateQueueIcon(){
        if (imgQueue?.visibility == View.VISIBLE) {
            if (data.isQueued) {
                imgQueue!!.setImageResource(R.drawable.ic_badge_done)
            } else {
                imgQueue!!.setImageResource(R.drawable.ic_badge_add_new)
            }
        }
    }

    fun detachPlayer() {
        this.timeBar?.removeListener(timeBarListener)
        this.playerController?.run { this.player = null }
    }

    /**
     * Stores the listener for later use and binds the action codes to controls: 0 share, 1 queue,
     * 2 article list, 3 previous, 4 next, plus code 14 for speed through PlayerClickListener.
     */
    override fun setListener(listener: AnalyticsContext) {
        super.setListener(listener)
        this.playerListener = listener
        btnDownload?.let { button ->
            button.setOnClickListener(
                PodcastDownloadClickListener(listener, this, button))
        }
        shareView?.setOnClickListener(PodcastActionClickListener(listener, this, 0))
        // The queue handler is attached only if the button is visible now; a button hidden at this
        // point gets no handler even if a later bindData shows it.
        imgQueue?.let {
            if (it.visibility == View.VISIBLE) {
                it.setOnClickListener(PodcastActionClickListener(listener, this, 1))
            }
        }
        adjustSpeedView?.setOnClickListener(PlayerClickListener(listener, 14))
        articleButtonView?.setOnClickListener(PodcastActionClickListener(listener, this, 2))
        btnPrevious?.setOnClickListener(PodcastActionClickListener(this, listener, 3))
        btnNext?.setOnClickListener(PodcastActionClickListener(this, listener, 4))
    }

}
