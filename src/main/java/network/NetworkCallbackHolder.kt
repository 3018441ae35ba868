package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * The network callback the main screen registered, kept so that the screen can unregister it when
 * it goes.
 */
object NetworkCallbackHolder {
    var callback: ConnectivityManager.NetworkCallback? = null

    fun register(context: Context, networkCallback: ConnectivityManager.NetworkCallback) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        callback = networkCallback
    }
}
