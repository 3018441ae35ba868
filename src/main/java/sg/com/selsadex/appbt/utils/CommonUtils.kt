/*
 * Holds Android helper extensions for file extensions, connectivity checks, guarded navigation and
 * toasts. The functions share no state, and each one reads only its receiver and arguments. The
 * connectivity and toast helpers need a Context, while navigateSafely works against a
 * NavController's current destination and graph.
 */
package sg.com.selsadex.appbt.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.navigation.NavController
import sg.com.selsadex.appbt.R

/**
 * Method to get the extension from the url
 */
fun String.getFileExtension() = MimeTypeMap.getFileExtensionFromUrl(this).lowercase().trim()

/**
 * Reports true only when the active network has Wi-Fi or cellular transport, so a network using
 * another transport, such as ethernet, yields false.
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork ?: return false
    val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
        NetworkCapabilities.TRANSPORT_CELLULAR
    )
}



fun NavController.navigateSafely(
    @IdRes actionId: Int,
    args: Bundle? = null,
) {
    // The action is looked up on the current destination first and on the whole graph second, so
    // global actions are found too.
    val navAction = currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
    navAction?.let {
        // Skipping navigation when already at the target keeps a repeated call, such as a double
        // tap, from pushing the same destination twice.
        if (this.currentDestination?.id != it.destinationId) {
            navigate(actionId, args)

        }
    }
}

fun Context.showCustomToast(txtTittle: String, txtMessage: String) {
    val context2 = applicationContext
    val inflater = LayoutInflater.from(context2)

    // The null parent is passed because the view is attached by the toast and not by a layout.
    val layout = inflater.inflate(R.layout.message_layout_copy, null)

    // The title view stays in its layout-defined visibility unless a non-empty title is given.
    if (txtTittle.isNotEmpty()) {
        val txtTitleToast: TextView = layout.requireViewById<TextView>(R.id.txtTitle)
        txtTitleToast.isVisible = true
        txtTitleToast.text = txtTittle
    }

    val txtMessageToast: TextView = layout.requireViewById<TextView>(R.id.txtMessage)
    txtMessageToast.text = txtMessage




    val toastView = Toast(context2)
    toastView.duration = Toast.LENGTH_LONG
    toastView.setView(layout)
    toastView.setGravity(Gravity.TOP  , 0, 0)
    toastView.show()
}

/**
 * The toast is centred on screen, and isShortMsg chooses between the short and long durations.
 */
fun showToast(context: Context?, msg: String?, isShortMsg: Boolean) {
    val durationType: Int =
        if (isShortMsg) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
    val msgToast: Toast = Toast.makeText(
        context,
        msg, durationType
    )
    msgToast.setGravity(Gravity.CENTER, 0, 0)
    msgToast.show()
}
