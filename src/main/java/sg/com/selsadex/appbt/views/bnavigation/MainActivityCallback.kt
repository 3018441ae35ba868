package sg.com.selsadex.appbt.views.bnavigation

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.utils.deeplink.NavigatorDeepLinkHandler
import sg.com.selsadex.appbt.utils.showToast
import sg.com.selsadex.appbt.views.bnavigation.main.ExpandedUrlLoaded
import sg.com.selsadex.appbt.views.bnavigation.main.MainDestinationOne
import sg.com.selsadex.appbt.views.bnavigation.main.RedirectPage

/**
 * The main screen's two callbacks, by [kind]. Kind 0 observes where the main screen is sent: an
 * opened link, once resolved, goes to its deep-link route (an article opens in the article screen)
 * or else to the in-app browser; a link that could not be resolved shows an error; the site's
 * redirect page shows the home feed. Kind 1 hears the network: losing it shows a message.
 */
class MainActivityCallback(
    private val activity: MainActivity,
    val kind: Int
) : ConnectivityManager.NetworkCallback(), Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (value) {
            is ExpandedUrlLoaded -> {
                val deepLinks = NavigatorDeepLinkHandler(activity.appInfo)
                if (!deepLinks.handleDeepLink(activity, value.value, value.from)) {
                    activity.vm.redirectAction.openUrl(activity, value.value, false)
                }
            }
            is MainDestinationOne -> showToast(activity, activity.getString(R.string.error_message_no_internet), true)
            is RedirectPage -> activity.getMainView().navController?.navigate(R.id.navHome)
        }
    }

    override fun onLost(network: Network) {
        activity.runOnUiThread {
            showToast(activity, activity.getString(R.string.error_no_internet), true)
        }
    }
}
