/*
 * Turns default-network callbacks into an Observable of connectivity. Each subscriber registers
 * its own callback, first receives whether any network is active, and then receives an update on
 * each change.
 */
package com.welredor.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Observable

/**
 * Whether the device has a network: the state on subscription, then each change.
 */
class NetworkConnectivityProviderImpl(context: Context) {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    val isConnected: Observable<Boolean> = Observable.create { emitter ->
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = emitter.onNext(true)

            // Losing one network does not mean the device is offline, so the active network is
            // checked again instead of emitting false.
            override fun onLost(network: Network) = emitter.onNext(connectivityManager.activeNetwork != null)
        }
        emitter.onNext(connectivityManager.activeNetwork != null)
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Disposing the subscription unregisters that subscriber's callback.
        emitter.setCancellable { connectivityManager.unregisterNetworkCallback(callback) }
    }
}
