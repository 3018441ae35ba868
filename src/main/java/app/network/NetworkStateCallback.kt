/*
 * ConnectivityManager callback that passes network gains and losses on to a target whose type
 * depends on kind. With kind 3 the target is an Observer, which gets RequestInterceptor.INSTANCE
 * on availability and ResponseInterceptor.INSTANCE on loss. With kind 5 the target is a
 * SharedVideoViewModel: onUnmeteredNetwork is set and updateState runs. Every branch calls the
 * superclass handler first.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.data.interceptors.RequestInterceptor
import sg.com.selsadex.appbt.data.interceptors.ResponseInterceptor
import sg.com.selsadex.appbt.video.SharedVideoViewModel

// kind selects what the target is and how network changes are reported to it.
class NetworkStateCallback(
    val target: Any,
    val kind: Int
) : ConnectivityManager.NetworkCallback() {
    /**
     * Observer form, with kind fixed to 3.
     */
    constructor(observer: Observer<Any>) : this(observer, 3)

    override fun onAvailable(network: Network) {
        when (kind) {

            3 -> {
                super.onAvailable(network)
                with(target as Observer<Any>) {
                    onChanged(RequestInterceptor.INSTANCE)
                }
            }

            // Only kind 5 reacts to availability here; kinds other than 3 and 5 run only the base
            // handler.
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

    override fun onLost(network: Network) {
        when (kind) {
            3 -> {
                super.onLost(network)
                with(target as Observer<Any>) {
                    onChanged(ResponseInterceptor.INSTANCE)
                }
            }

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
