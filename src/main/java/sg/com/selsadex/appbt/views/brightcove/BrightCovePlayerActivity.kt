/*
 * Shows the player from an inflated binding and reports playback through one shared playback
 * state. The view's event emitter routes five events (play, pause, seekTo, didSeekTo, completed)
 * to listeners that differ only by a number from 0 to 4. The view model's video state and the
 * default network callback each feed a BrightCoveChangeObserver. The binding and the network
 * callback are set up in onCreate and released in onDestroy.
 */
package sg.com.selsadex.appbt.views.brightcove

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.lifecycle.Observer
import analytics.tracking.ClickTracker
import app.network.NetworkStateCallback
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import playerbinding.BrightcovePlayerBinding
import sg.com.selsadex.appbt.base.BaseActivity

/**
 * Plays the Brightcove video named by the "videoId" extra full screen. The video is looked up once
 * the device is online; its play, pause, seek and end are reported to analytics.
 */
class BrightCovePlayerActivity : BaseActivity() {

    val viewModel: BrightCoveViewModel by viewModel()

    /**
     * Lazy, so ClickTracker is fetched from Koin only on first use; every event listener writes to
     * this same instance.
     */
    val playbackState by lazy { BrightCovePlaybackState(BrightCoveAnalyticsTracker(get<ClickTracker>())) }

    private var networkCallback: NetworkStateCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BrightcovePlayerBinding.inflate(layoutInflater)
        // Set before the listeners are registered so the state can reach the player's views from
        // the first event; cleared again in onDestroy.
        playbackState.binding = binding
        setContentView(binding.root)

        val videoView = binding.videoView
        val emitter = videoView.eventEmitter
        emitter.on("play", BrightCoveEventListener(videoView, playbackState, 0))
        emitter.on("pause", BrightCoveEventListener(videoView, playbackState, 1))
        emitter.on("seekTo", BrightCoveEventListener(videoView, playbackState, 2))
        emitter.on("didSeekTo", BrightCoveEventListener(videoView, playbackState, 3))
        emitter.on("completed", BrightCoveEventListener(videoView, playbackState, 4))

        viewModel.videoState.observe(this, BrightCoveChangeObserver(this, 1))

        // The video is looked up when a network is (or becomes) available.
        @Suppress("UNCHECKED_CAST")
        val callback = NetworkStateCallback(BrightCoveChangeObserver(this, 0) as Observer<Any>)
        // Kept so onDestroy can unregister the same callback instance that was registered.
        networkCallback = callback
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerDefaultNetworkCallback(callback)
    }

    override fun onDestroy() {
        networkCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        // Nulling the field stops a second onDestroy pass from unregistering the callback twice.
        networkCallback = null
        // Drops the playback state's reference to the views, since the lazy state can outlive the
        // destroyed layout.
        playbackState.binding = null
        super.onDestroy()
    }
}
