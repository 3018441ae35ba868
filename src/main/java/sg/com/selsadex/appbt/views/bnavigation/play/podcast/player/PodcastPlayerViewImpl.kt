/*
 * Holds the views of a podcast player screen and switches their visibility and the sleep-timer
 * indicator. The fields are filled from outside, and each method reaches them only through null
 * checks, so calls made before they are set change nothing. bindPodcast sends the same data to the
 * mini controller and to the full view. The timer methods restyle only the full view's timer label
 * and icon.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import actions.BluetoothPlaybackHandler
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import app.util3.AppUtils
import com.bumptech.glide.AppHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.R
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.PodcastService

/** Podcast player that toggles its layouts and shows the sleep timer state. */
class PodcastPlayerViewImpl : AppHelpers(), KoinComponent {
    var rootView: View? = null
    var containerView: View? = null
    var controller: PodcastPlayerView? = null
    var ui: PodcastFullPlayerView? = null
    var context: Context? = null
    var playerState: BluetoothPlaybackHandler? = null
    var loadingLayout: FrameLayout? = null
    var errorLayout: FrameLayout? = null
    @JvmField var composeTop: ComposeView? = null
    @JvmField var composeBottom: ComposeView? = null
    /**
     * showPrimaryLayout sets this to false; nothing shown here sets it to true.
     */
    var isLayoutShown: Boolean = false

    // The views as the player presenter's clicks name them: the container, the mini and the full
    // player, and the compose views that show the playlist (top) and the speed selector (bottom).
    val container: View? get() = containerView
    /**
     * The mini player is the controller and the full player is ui, exposed as plain Views.
     */
    val miniPlayerView: View? get() = controller
    val fullPlayerView: View? get() = ui
    val playlistView: ComposeView? get() = composeTop
    val speedSelectionView: View? get() = composeBottom

    /** Whether the full player shows. */
    var isExpanded: Boolean = false

    /**
     * Koin resolves the service the first time value is read, not when the player is constructed.
     */
    val podcastService: Lazy<PodcastService> = inject()

    fun bindPodcast(podcastData: PodcastData) {
        controller?.bindData(podcastData)
        ui?.bindData(podcastData)
    }

    /**
     * Does nothing until rootView is set; otherwise it shows the loading layout and hides the
     * error layout and both compose views.
     */
    fun showPrimaryLayout() {
        if (rootView == null) return
        loadingLayout?.visibility = View.VISIBLE
        errorLayout?.visibility = View.GONE
        composeBottom?.visibility = View.GONE
        composeTop?.visibility = View.GONE
        isLayoutShown = false
    }

    fun showTimerActive() {
        ui?.apply {
            // Falls back to an empty label when no app context is available.
            txtTimer?.text = AppUtils.appContext?.getString(R.string.yt_player_option_timer_on) ?: ""
            imgTimer?.setImageResource(R.drawable.ic_timer)
            // SRC_IN keeps the icon's shape but paints it entirely in the red accent colour.
            imgTimer?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.red_accent), PorterDuff.Mode.SRC_IN)
        }
    }

    fun showTimerInactive() {
        ui?.apply {
            txtTimer?.text = AppUtils.appContext?.getString(R.string.yt_player_option_timer) ?: ""
            imgTimer?.setImageResource(R.drawable.ic_timer)
            // Clearing the filter restores the icon's own colours, undoing the red tint that
            // showTimerActive applies.
            imgTimer?.colorFilter = null
        }
    }
}
