/*
 * Drives podcast playback from Intent actions sent to a lifecycle-aware Android service. onCreate
 * builds a PodcastStreamVM and observes its state LiveData, initializing each newly distinct
 * NotificationProperties. onStartCommand switches on the action string and acts on the view
 * model's podcastPlayer, choosing between its local ExoPlayer and a cast player, and on its
 * playlist and listener callbacks. The playlist and the current player's media items are expected
 * to share indices, and the enqueue and dequeue branches depend on that. onDestroy releases both
 * players and detaches the observer.
 */
package sg.com.selsadex.internal.podcastmodule.player

import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.Player
import kotlin.math.abs
import app.podcast2.PodcastBinder
import app.podcast2.PodcastPlayer
import timber.log.Timber
import sg.com.selsadex.internal.podcastmodule.model.PodcastInfo
import sg.com.selsadex.internal.podcastmodule.viewModel.PodcastStreamVM
import app.podcast.state.NotificationProperties

class PodcastStreamService : LifecycleService() {
    private lateinit var viewModel: PodcastStreamVM

    /**
     * The last state that was initialized, so a repeated emission equal to it is skipped instead
     * of being initialized again.
     */
    private var serviceState: NotificationProperties? = null

    private val stateObserver = Observer<NotificationProperties> { state ->
        if (state != serviceState) {
            // initialize runs before the state is stored, so a state that throws here is not
            // recorded and will be retried on the next emission.
            state.initialize()
            serviceState = state
        }
    }

    override fun onCreate() {
        super.onCreate()
        viewModel = PodcastStreamVM(application)
        // With this service as LifecycleOwner, LiveData delivers only while the service lifecycle
        // is at least started. LifecycleService reaches that state on the first start command or
        // bind.
        viewModel.stateLiveData.observe(
            this, stateObserver
        )
    }

    override fun onBind(intent: Intent): IBinder {
        // The super call lets LifecycleService dispatch its start event, which activates the
        // LiveData observer.
        super.onBind(intent)
        return PodcastBinder(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent, which START_STICKY restarts can deliver, falls through and does nothing.
        intent?.let {
            with(viewModel) {
                when (it.action) {
                    null,
                    "sg.com.selsadex.podcastmodule.START_SERVICE",
                    "sg.com.selsadex.podcastmodule.STOP_SERVICE",
                    "sg.com.selsadex.podcastmodule.NO_ACTIONS" -> {}
                    "sg.com.selsadex.podcastmodule.PLAY_PODCAST" -> {
                        // Uses the cast player only when a cast session is connected and
                        // obtainCastPlayer returns one, otherwise the ExoPlayer, then plays on
                        // whatever switchPlayer made current. listener.onPlay still fires when
                        // podcastPlayer is null.
                        podcastPlayer?.let {
                            val isCastSession = it.isCastSessionConnected()
                            var currentPlayer: Player = it.exoPlayer
                            if (isCastSession) {
                                val castPlayer = it.obtainCastPlayer()
                                if (castPlayer != null) {
                                    currentPlayer = castPlayer
                                }
                            }
                            it.switchPlayer(currentPlayer)
                            it.currentPlayer.play()
                        }
                        listener?.onPlay()
                    }
                    "sg.com.selsadex.podcastmodule.PAUSE_PODCAST" -> {
                        // Uses the same player choice as PLAY, so the pause goes to whichever
                        // player the current session calls for.
                        podcastPlayer?.let {
                            val isCastSession = it.isCastSessionConnected()
                            var currentPlayer: Player = it.exoPlayer
                            if (isCastSession) {
                                val castPlayer = it.obtainCastPlayer()
                                if (castPlayer != null) {
                                    currentPlayer = castPlayer
                                }
                            }
                            it.switchPlayer(currentPlayer)
                            it.currentPlayer.pause()
                        }
                        listener?.onPause()
                    }
                    "sg.com.selsadex.podcastmodule.STOP_PODCAST" -> {
                        podcastPlayer?.let {
                            // The cast player is detached and cleared from the field, then
                            // released only after switchPlayer has moved playback to the
                            // ExoPlayer.
                            val droppedCastPlayer = it.castPlayer
                            it.castPlayer?.removeListener(it)
                            it.castPlayer = null
                            it.switchPlayer(it.exoPlayer)
                            droppedCastPlayer?.release()
                            // Playback is rewound to position 0 and paused, but the media items
                            // stay queued.
                            it.currentPlayer.pause()
                            it.currentPlayer.seekTo(0)
                        }
                        // This removes the foreground notification. The service itself keeps
                        // running.
                        stopForeground(STOP_FOREGROUND_REMOVE)
                        listener?.onStop()
                    }
                    "sg.com.selsadex.podcastmodule.SEEK_PODCAST" -> {
                        // Seeks to an absolute position. abs turns a negative extra positive, so
                        // -5000 seeks to 5000 ms. A missing extra falls back to the view model's
                        // seekMillis.
                        abs(it.getLongExtra("sg.com.selsadex.podcastmodule.SEEK_MILLIS", seekMillis)).apply {
                            podcastPlayer?.let {
                                it.currentPlayer.seekTo(this)
                            }
                            listener?.onSeek()
                        }
                    }
                    "sg.com.selsadex.podcastmodule.FORWARD_PODCAST" -> {
                        abs(it.getLongExtra("sg.com.selsadex.podcastmodule.FORWARD_MILLIS", seekMillis)).apply {
                            podcastPlayer?.let {
                                with(it.currentPlayer) {
                                    // this@apply is the step, because the inner this is the
                                    // player. The target is clamped to 0 below and to duration
                                    // above, but only when duration is non-negative, since it is
                                    // negative when unknown. Example: position 55000, step 10000,
                                    // duration 60000 gives 65000, which is capped to 60000.
                                    var targetMS = (this.currentPosition + this@apply)
                                    if (targetMS <= 0) {
                                        targetMS = 0
                                    } else if (this.duration >= 0 && targetMS >= this.duration) {
                                        targetMS = this.duration
                                    }
                                    this.seekTo(targetMS)
                                }
                            }
                            listener?.onForward()
                        }
                    }
                    "sg.com.selsadex.podcastmodule.REWIND_PODCAST" -> {
                        (-abs(it.getLongExtra("sg.com.selsadex.podcastmodule.REWIND_MILLIS", seekMillis))).apply {
                            // The negated abs always moves backward, whatever the sign of the
                            // extra. Example: position 3000 and extra 10000 give -7000, which
                            // clamps to 0.
                            podcastPlayer?.let {
                                with(it.currentPlayer) {
                                    var targetMS = (this.currentPosition + this@apply)
                                    if (targetMS <= 0) {
                                        targetMS = 0
                                    } else if (this.duration >= 0 && targetMS >= this.duration) {
                                        targetMS = this.duration
                                    }
                                    this.seekTo(targetMS)
                                }
                            }
                            listener?.onRewind()
                        }
                    }
                    "sg.com.selsadex.podcastmodule.SET_PLAYBACK_SPEED" -> {
                        // The speed comes from the extra, or from the view model's playbackSpeed
                        // when the extra is absent. It is applied only to the player that is
                        // current now.
                        it.getFloatExtra("sg.com.selsadex.podcastmodule.PLAYBACK_SPEED", playbackSpeed).apply {
                            podcastPlayer?.currentPlayer?.setPlaybackSpeed(this)
                        }
                    }
                    "sg.com.selsadex.podcastmodule.LOAD_PODCASTS" -> {
                        if (
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        ) {
                            // On API 33 and above the type-checked overload is used; older
                            // releases use the deprecated untyped call. An absent extra reaches
                            // the elvis branch, which only logs.
                            it.getParcelableArrayExtra("sg.com.selsadex.podcastmodule.PODCASTS", PodcastInfo::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelableArrayExtra("sg.com.selsadex.podcastmodule.PODCASTS")
                        }?.let {
                            (it as Array<Parcelable>).map { podcast ->
                                if (podcast is PodcastInfo) {
                                    // Elements that are not PodcastInfo become null and are
                                    // dropped by filterNotNull. If nothing remains, the existing
                                    // playlist is left untouched.
                                    podcast
                                } else {
                                    null
                                }
                            }.filterNotNull().let { filteredList ->
                                if (filteredList.isNotEmpty()) {
                                    podcastPlayer?.let {
                                        it.playlist.run {
                                            // The playlist is replaced wholesale. Any exception
                                            // while replacing or loading is caught and printed to
                                            // standard output rather than logged through Timber.
                                            try {
                                                clear()
                                                addAll(filteredList)
                                                if (!isEmpty()) {
                                                    val isCastSession = it.isCastSessionConnected()
                                                    var currentPlayer: Player = it.exoPlayer
                                                    if (isCastSession) {
                                                        val castPlayer = it.obtainCastPlayer()
                                                        if (castPlayer != null) {
                                                            currentPlayer = castPlayer
                                                        }
                                                    }
                                                    it.switchPlayer(currentPlayer)
                                                    // The player's old items are cleared before
                                                    // loadPlaylist rebuilds them, so the playlist and
                                                    // the player queue start from the same contents.
                                                    it.currentPlayer.clearMediaItems()
                                                    it.loadPlaylist(isCastSession, true)
                                                }
                                            } catch (err: Exception) {
                                                println("*** Invalid type: ${err.message}")
                                            }
                                        }
                                    }
                                }
                            }
                        } ?: Timber.i("Podcast Url is null.")
                    }
                    "sg.com.selsadex.podcastmodule.ENQUEUE" -> {
                        if (
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        ) {
                            it.getParcelableExtra("sg.com.selsadex.podcastmodule.PODCAST", PodcastInfo::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelableExtra<PodcastInfo>("sg.com.selsadex.podcastmodule.PODCAST")
                        }?.also { podcastInfo ->
                            podcastPlayer?.let {
                                // The flag tells buildMediaItem whether the current player is the
                                // cast player, compared by reference. It is false whenever
                                // castPlayer is null.
                                val mediaItem = PodcastPlayer.buildMediaItem(
                                    podcastInfo,
                                    it.currentPlayer == it.castPlayer
                                )
                                // The podcast is appended to both the playlist and the player
                                // queue, which keeps their indices aligned.
                                it.playlist.add(podcastInfo)
                                it.currentPlayer.addMediaItem(mediaItem)
                            }
                        }
                    }
                    "sg.com.selsadex.podcastmodule.DEQUEUE" -> {
                        if (
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        ) {
                            it.getParcelableExtra("sg.com.selsadex.podcastmodule.PODCAST", PodcastInfo::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelableExtra<PodcastInfo>("sg.com.selsadex.podcastmodule.PODCAST")
                        }?.also { podcastInfo ->
                            podcastPlayer?.let {
                                val currentMediaItem = it.currentPlayer.currentMediaItem
                                // The playing podcast is read from the media item's extras under
                                // "podcastInfo". When that is missing, it falls back to a default
                                // PodcastInfo so the identifier comparison still runs.
                                val currentPodcastInfo =
                                    currentMediaItem?.mediaMetadata?.extras?.getParcelable<PodcastInfo>(
                                        "podcastInfo"
                                    ) ?: PodcastInfo()

                                // find returns the first podcast with a matching identifier, or
                                // null. indexOf(null) then gives -1, which skips the removal.
                                val indexOfItem =
                                    it.playlist.indexOf(
                                        it.playlist.find { podcast ->
                                            podcast.identifier == podcastInfo.identifier
                                        }
                                    )

                                if (indexOfItem >= 0) {
                                    // When the podcast being removed is the one playing, the
                                    // player first advances to the next item so playback moves on
                                    // instead of landing on the removed entry.
                                    if (podcastInfo.identifier == currentPodcastInfo.identifier) {
                                        with(it.currentPlayer) {
                                            seekToNextMediaItem()
                                        }
                                    }
                                    with(it.currentPlayer) {
                                        // The same index is removed from the player and the
                                        // playlist. This is correct only while both hold the same
                                        // order.
                                        removeMediaItem(indexOfItem)
                                    }
                                    with(it.playlist) {
                                        removeAt(indexOfItem)
                                    }
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task from recents stops the service.
        stopSelf()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Returning false means onRebind is not called when clients bind again.
        return false
    }

    override fun onDestroy() {
        // The cast player is stopped and released before the ExoPlayer. The listener is detached
        // from each player before release, so neither calls back into the released player object.
        stopForeground(STOP_FOREGROUND_REMOVE)
        serviceState = null
        with(viewModel) {
            podcastPlayer?.let { player ->
                player.castPlayer?.let {
                    with(it) {
                        clearMediaItems()
                        playWhenReady = false
                        removeListener(player)
                        release()
                    }
                }
                player.castPlayer = null
                with(player.exoPlayer) {
                    clearMediaItems()
                    removeListener(player)
                    release()
                }
            }
            // Dropping the listener and the observer means no callbacks reach the view model's
            // listener or the state observer after this service is gone.
            listener = null
            stateLiveData.removeObserver(stateObserver)
        }
        super.onDestroy()
    }
}
