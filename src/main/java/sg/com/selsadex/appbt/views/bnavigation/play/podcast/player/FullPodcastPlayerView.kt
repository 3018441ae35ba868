/*
 * Abstract expanded podcast player layout. Subclasses supply each control as a nullable property,
 * and setListener attaches click handlers to whichever controls are non-null. Play and pause get a
 * PlaybackClickListener bound to this view. Every other control gets a PlayerClickListener, whose
 * numeric kind picks the branch that runs, all driven through the same analytics context. data is
 * lateinit, so it must be assigned before any code reads it.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import actions.AnalyticsContext
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import sg.com.selsadex.platformdata.models.cards.PodcastData

abstract class FullPodcastPlayerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var data: PodcastData

    /**
     * Open so subclasses can extend the wiring. A control that is null in a subclass simply gets
     * no handler, because of the safe calls.
     */
    open fun setListener(listener: AnalyticsContext) {
        minimizeView?.setOnClickListener(PlayerClickListener(listener, clickKind = 5))
        // Play and pause go through PlaybackClickListener with 0 and 1 as its last argument, not
        // through the kind table of PlayerClickListener.
        playView?.setOnClickListener(PlaybackClickListener(this, listener, 0))
        pauseView?.setOnClickListener(PlaybackClickListener(this, listener, 1))
        // Kind 8 lands in the branch that pauses playback and sends a PAUSE click action.
        progressView?.setOnClickListener(PlayerClickListener(listener, clickKind = 8))
        rewindView?.setOnClickListener(PlayerClickListener(listener, clickKind = 9))
        forwardView?.setOnClickListener(PlayerClickListener(listener, clickKind = 10))
        timerView?.setOnClickListener(PlayerClickListener(listener, clickKind = 11))
        btnCast?.setOnClickListener(PlayerClickListener(listener, clickKind = 12))
        // Kind 13 navigates to the playlist screen unless selection state is true, then minimizes
        // the player.
        btnPlaylist?.setOnClickListener(PlayerClickListener(listener, clickKind = 13))
        // Kind 6 refills the view model's podcast list and shows it in the Compose playlist view.
        btnTextToSpeechPlaylist?.setOnClickListener(PlayerClickListener(listener, clickKind = 6))
        adjustSpeedView?.setOnClickListener(PlayerClickListener(listener, clickKind = 7))
    }

    /**
     * These are nullable so a layout without a given control can return null and be skipped by
     * setListener.
     */
    abstract val imgPosterView: AppCompatImageView?
    abstract val txtTimer: AppCompatTextView?
    abstract val imgTimer: AppCompatImageView?
    abstract val txtShare: AppCompatTextView?
    abstract val categoryView: AppCompatTextView?
    abstract val dateTimeView: AppCompatTextView?
    abstract val articleButtonView: View?
    abstract val adjustSpeedView: View?
    abstract val titleView: AppCompatTextView?
    abstract val descriptionView: AppCompatTextView?
    abstract val playView: View?
    abstract val pauseView: View?
    abstract val progressView: View?
    abstract val btnNext: AppCompatImageButton?
    abstract val btnPrevious: AppCompatImageButton?
    abstract val btnCast: AppCompatImageButton?
    abstract val timerView: View?
    abstract val forwardView: View?
    abstract val rewindView: View?
    abstract val shareView: View?
    abstract val btnPlaylist: AppCompatImageButton?
    abstract val minimizeView: View?
    abstract val btnTextToSpeechPlaylist: AppCompatImageButton?
}
