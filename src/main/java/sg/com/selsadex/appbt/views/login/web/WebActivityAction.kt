/*
 * Wraps a target object and an integer key into a no-argument function. Invoking it casts the
 * target to the type the key selects and runs one action on it. Most keys return Unit, but key 3
 * returns the Koin parameters built from the splash arguments. Any key outside 0 to 7 returns the
 * size of the target as a list. A target of the wrong type for its key makes the cast throw
 * ClassCastException.
 */
package sg.com.selsadex.appbt.views.login.web

import androidx.activity.OnBackPressedCallback
import app.compose.composables.AnimationSpecPair
import app.compose.composables.AnimationSpecPairAlt
import org.koin.core.parameter.parametersOf
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.home.listeners.HomeListenerImpl
import sg.com.selsadex.appbt.views.notification.NotificationViewModel
import sg.com.selsadex.appbt.views.splash.SplashArgs
import sg.com.selsadex.appbt.views.webView.WebViewActivity

class WebActivityAction(val target: Any, private val key: Int) : () -> Any {
    override fun invoke(): Any {
        // For example, key 2 with a NotificationViewModel turns the enablePushNotifications flag
        // off in both its data provider and its subscription manager.
        return when (key) {
            0 -> {
                val initialIndex = WebActivity.initialIndex
                (target as WebActivity).onBackPressed()
                Unit
            }

            1 -> {
                (target as OnBackPressedCallback).handleOnBackPressed()
                Unit
            }
            2->{
                (target as NotificationViewModel).apply {
                    subscriptionDataProvider.updateFlag("enablePushNotifications",false)
                    subscriptionManager.updateFlag("enablePushNotifications",false)
                }
                Unit
            }
            3->{
                    parametersOf(*(target as SplashArgs).issueArguments)
            }

            4 -> {
                val initialIndex = WebViewActivity.DEFAULT_FLAG
                (target as WebViewActivity).onBackPressed()
                Unit
            }

            // Keys 5 and 6 set the enter and exit values to opposite states from each other.
            5->{
                (target as AnimationSpecPair).apply {
                    enterSpec.value= true
                    exitSpec.value = false
                }
                Unit
            }

            6->{
                (target as AnimationSpecPairAlt).apply {
                    enterSpec.value = false
                    exitSpec.value = true
                }
                Unit
            }

            7->{
                (target as HomeListenerImpl).apply {
                    navController.navigate(R.id.alertsFragment)
                }
                Unit
            }
            else ->
                (target as ArrayList<*>).size
        }
    }
}
