/*
 * Full-size podcast player view that extends the mini player, points the inherited view properties
 * at this layout's ids, and adds an ExoPlayer control bar and a next button. A caller attaches a
 * Player with bindPlayer, detaches it with releasePlayer, fills the views from PodcastData with
 * bindData and wires clicks through setListener. bindData stores the data on the inherited data
 * property, which click listeners read later. Whether the podcast is TTS decides if the cast and
 * next buttons are shown.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView

import actions.AnalyticsContext
import sg.com.selsadex.appbt.R
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

class PodcastPlayerView(
    context: Context,
    attrs: AttributeSet?
) : MiniPodcastPlayerView(context, attrs) {

    /**
     * Each read builds a new filter that recolors the icon with the disabled tint; SRC_IN keeps
     * the icon's shape and swaps only its color.
     */
    private val disabledColorFilter: ColorFilter
        get() = PorterDuffColorFilter(
            context.getColor(R.color.icon_disabled_tint),
            PorterDuff.Mode.SRC_IN
        )

    private val enabledColorFilter: ColorFilter
        get() = PorterDuffColorFilter(
            context.getColor(R.color.icon_main_tint),
            PorterDuff.Mode.SRC_IN
        )

    private val playerController: PlayerControlView?
        get() = findViewById(R.id.exo_controller)

    /**
     * Each overridden view getter calls findViewById on every access and returns null if the
     * layout has no view with that id.
     */
    override val titleView: AppCompatTextView?
        get() = findViewById(R.id.txt_title)

    override val dateTimeView: AppCompatTextView?
        get() = findViewById(R.id.txt_date_time)

    override val imgPosterView: AppCompatImageView?
        get() = findViewById(R.id.img_poster)

    override val btnCast: AppCompatImageButton?
        get() = findViewById(R.id.btn_cast)

    override val btnNext: AppCompatImageButton?
        get() = findViewById(R.id.btn_next)

    override val closeView: View?
        get() = findViewById(R.id.btn_close)

    override val pauseView: View?
        get() = findViewById(R.id.btn_pause)
    override val playView: View?
        get() = findViewById(R.id.btn_play)
    override val playLoadingView: ProgressBar?
        get() = findViewById(R.id.pbLoadingPlay)

    fun bindPlayer(player: Player?) {
        // Rebinding only when the player changes leaves an already bound controller alone, and a
        // negative show timeout keeps the controls visible instead of hiding them after a delay.
        if (playerController?.player != player) {
            playerController?.setShowTimeoutMs(-1)
            playerController?.player = player
        }
    }

    fun releasePlayer() {
        playerController?.player = null
    }

    fun bindData(data: PodcastData) {
        this.data = data
        // An empty title or time leaves the view's previous text in place.
        if (data.title.isNotEmpty()) {
            titleView?.text = data.title
            titleView?.isSelected = true
        }
        if (data.publicationTime.isNotEmpty()) {
            dateTimeView?.text = data.publicationTime
        }

        // Load poster
        imgPosterView?.run {
            // Disk caching is turned off, so the poster is fetched again rather than read from
            // Glide's disk cache.
            Glide.with(context)
                .load(data.posterImage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.private_feed_placeholder_square)
                .error(2131231864)
                .into(this)
        }


        btnCast?.visibility = if (data.podcastType == PodcastType.TTS.value) View.GONE else View.VISIBLE

        // Btn next
        if (data.podcastType == PodcastType.TTS.value) {
            if (data.isLast)
                btnNext?.colorFilter = disabledColorFilter
            else
                btnNext?.colorFilter = enabledColorFilter
            btnNext?.visibility = View.VISIBLE
        } else {
            btnNext?.visibility = View.GONE
        }

    }

    override fun setListener(listener: AnalyticsContext) {
        super.setListener(listener)
        btnNext?.setOnClickListener(PlayerNextClickListener(this, listener))
    }
}
