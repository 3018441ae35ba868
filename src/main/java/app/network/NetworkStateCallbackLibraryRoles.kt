// The roles of the merged NetworkStateCallback that stay out of the build (README, "What stays
// out"): copies of library internals (WorkManager's network-state tracker callback, Coil's network
// observer, a kotlinx.coroutines flow producer) and a main-thread change runnable that nothing in
// the tree creates (kinds 0, 1, 2 and 4).
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.work.Logger
import app.animation.MainThread
import app.trackers.NetworkStateTracker
import app.trackers.NetworkStates
import coil.network.f_2
import kotlinx.coroutines.flow.P_2

class NetworkStateCallbackLibraryRoles(val target: Any, val kind: Int) : ConnectivityManager.NetworkCallback() {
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
            4 -> (target as P_2).k(null, true)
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
            4 -> (target as P_2).k(null, false)
        }
    }
}
