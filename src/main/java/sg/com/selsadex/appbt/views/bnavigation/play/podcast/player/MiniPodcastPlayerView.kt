/*
 * Abstract collapsed podcast player bar. Subclasses provide the controls, and setListener maps the
 * bar itself and four of its controls to PlayerClickListener kinds 0 through 4. A tap anywhere on
 * the bar that no child consumes uses kind 0, which switches to the full-screen player. data is
 * lateinit and must be set before it is read.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import actions.AnalyticsContext
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import sg.com.selsadex.platformdata.models.cards.PodcastData

abstract class MiniPodcastPlayerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    lateinit var data: PodcastData

    open fun setListener(listener: AnalyticsContext) {
        // The listener goes on the bar itself, so taps on areas outside the wired child controls
        // expand the player.
        setOnClickListener(PlayerClickListener(listener, clickKind = 0))
        playView?.setOnClickListener(PlayerClickListener(listener, clickKind = 1))
        pauseView?.setOnClickListener(PlayerClickListener(listener, clickKind = 2))
        // Kind 3 sends a stop intent to the podcast service, stops any remote cast client and
        // records a REMOVE action.
        closeView?.setOnClickListener(PlayerClickListener(listener, clickKind = 3))
        // Kind 4 only requests a Bluetooth connection, the same as kind 12 in the full player.
        btnCast?.setOnClickListener(PlayerClickListener(listener, clickKind = 4))
    }

    abstract val imgPosterView: AppCompatImageView?
    abstract val titleView: AppCompatTextView?
    abstract val playView: View?
    abstract val pauseView: View?
    abstract val closeView: View?
    abstract val playLoadingView: ProgressBar?
    abstract val dateTimeView: AppCompatTextView?
    abstract val btnNext: AppCompatImageButton?
    abstract val btnCast: AppCompatImageButton?
}
