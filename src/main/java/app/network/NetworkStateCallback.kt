package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.Observer
import androidx.work.Logger
import app.animation.MainThread
import app.trackers.NetworkStateTracker
import app.trackers.NetworkStates
import coil.network.f_2
import kotlinx.coroutines.flow.P_2
import sg.com.selsadex.appbt.data.interceptors.RequestInterceptor
import sg.com.selsadex.appbt.data.interceptors.ResponseInterceptor
import sg.com.selsadex.appbt.video.SharedVideoViewModel

// kind selects what the target is and how network changes are reported to it.
class NetworkStateCallback(
    val target: Any,
    val kind: Int
) : ConnectivityManager.NetworkCallback() {
    /**
     * An Observer target always gets kind 3.
     */
    constructor(observer: Observer<Any>) : this(observer, 3)

    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                // Kind 0 posts the change to the main handler so it is handled on the main thread,
                // not on the callback thread.
                val changeRunnable = NetworkChangeRunnable(0, this, true)
                MainThread.mainHandler().post(changeRunnable)
            }

            // Kind 2 forwards the network with true here and with false from onLost.
            2 -> f_2.d(
                target as f_2,
                network,
                true
            )

            // Kind 3 passes RequestInterceptor when a network becomes available and
            // ResponseInterceptor when it is lost.
            3 -> {
                super.onAvailable(network)
                with(target as Observer<Any>) {
                    onChanged(RequestInterceptor)
                }
            }

            4 -> (target as P_2).k(null, true)
            // The flag is set before updateState so the recomputed state sees it.
            5 -> {
                super.onAvailable(network)
                with(target as SharedVideoViewModel) {
                    onUnmeteredNetwork = true
                    updateState()
                }
            }

            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ) {
        when (kind) {
            // Kind 1 ignores onAvailable and refreshes the tracker from its current state on
            // capability changes and losses.
            1 -> {
                Logger.get().a(NetworkStates.TAG, "Network capabilities changed: " + capabilities)
                with(target as NetworkStateTracker) {
                    setState(NetworkStates.fromState(currentState))
                }
            }

            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                val changeRunnable = NetworkChangeRunnable(0, this, false)
                MainThread.mainHandler().post(changeRunnable)
            }

            1 -> {
                Logger.get().a(NetworkStates.TAG, "Network connection lost")
                with(target as NetworkStateTracker) {
                    setState(NetworkStates.fromState(currentState))
                }
            }

            2 -> f_2.d(target as f_2, network, false)
            3 -> {
                super.onLost(network)
                with(target as Observer<Any>) {
                    onChanged(ResponseInterceptor)
                }
            }

            4 -> (target as P_2).k(null, false)
            else -> {
                super.onLost(network)
                with(target as SharedVideoViewModel) {
                    onUnmeteredNetwork = false
                    updateState()
                }
            }
        }
    }
}
