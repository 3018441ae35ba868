package actions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import playerstate.PlayerStateSink
import podcast.actions.PodcastActions
import podcast.actions.PodcastDataStore
import sg.com.selsadex.appbt.casting.CastingVM
import sg.com.selsadex.appbt.domains.AppDomainConfig
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlayerAnalytics
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlayerFragment
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlayerViewImpl
import sg.com.selsadex.appbt.views.podcast.PodcastVM
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.podcast.view.ListenOnDialog

/**
 * The podcast player's presenter: PodcastPlayerFragment makes one for its player views, whose
 * buttons act through it (PlayerClickListener, PlaybackClickListener, PodcastActionClickListener,
 * PodcastScrubListener), and it reports their clicks to the analytics.
 */
class BluetoothPlaybackHandler(@JvmField val playerFragment: PodcastPlayerFragment) : AnalyticsContext, KoinComponent {

    /** The playback of the podcast service. */
    @JvmField
    val playlistState: PodcastPlaybackManager = get()

    /** The podcasts of the current playlist. */
    val playerQueue: PodcastDataStore by inject()

    /** Queues and downloads podcasts. */
    val queueManager: PodcastActions by inject()

    val domainConfig: AppDomainConfig by inject()

    /** Reports under the screen that shows the mini player, and under FULL_SCREEN_PLAYER while expanded. */
    val analyticsTracker by lazy { PodcastPlayerAnalytics(get()) }

    val castingVM: CastingVM by playerFragment.activityViewModel()

    val podcastViewModel: PodcastVM by playerFragment.activityViewModel()

    /** The player's view model, as PlayerClickListener names it. */
    val playerViewModel: PodcastVM get() = podcastViewModel

    /** How the player is to be shown. */
    val playerStateSink = PlayerStateSink()

    val fragmentManager: FragmentManager get() = playerFragment.childFragmentManager

    val playerController: PodcastPlayerViewImpl get() = playerFragment.playerView()

    /** A click in the player on the podcast it plays; no podcast, no report. */
    fun sendClickAction(action: ClickAction, label: String) {
        val podcast = playlistState.playlist.getOrNull(playlistState.currentIndex)
            ?: playlistState.playlist.firstOrNull() ?: return
        analyticsTracker.trackPodcastClick(action, label, podcast, playlistState.getPlaybackPosition())
    }

    /**
     * The cast button: casting finds its devices over Bluetooth, which from Android 12 needs the
     * BLUETOOTH_CONNECT permission; it is asked for when missing, else the sheet of the devices to
     * listen on opens.
     */
    fun requestBluetoothConnect() {
        val permission = Manifest.permission.BLUETOOTH_CONNECT
        val context = playerFragment.requireContext()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            playerFragment.requestPermissions(arrayOf(permission), BLUETOOTH_REQUEST)
            return
        }
        // The devices to listen on (the phone with its Bluetooth devices, the cast routes).
        ListenOnDialog().show(fragmentManager, ListenOnDialog::class.java.simpleName)
    }

    /** Back from the full player to the mini player. */
    fun minimizePlayer() {
        analyticsTracker.screenName = null
        playerController.ui?.visibility = View.GONE
        playerController.controller?.visibility = View.VISIBLE
    }
}

private const val BLUETOOTH_REQUEST = 1

/** The presenter as PlayerClickListener names it. */
typealias PlayerActionHandler = BluetoothPlaybackHandler
