package sg.com.selsadex.appbt.pushnotification

import android.app.Application
import android.content.SharedPreferences
import app.analytics.AnalyticsTracker
import app.di4.AppContainer
import app.functions.PushSyncController
import app.notification.NotificationSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionManager
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * Every dependency is a lazy Koin injection, resolved on first access. A missing definition
 * therefore fails at that use, not when this class is built.
 */
class PushUserCaseImpl(
    val context : Application) : KoinComponent, NotificationSettings {


    val pushRepository : AppContainer by inject()
    val navigationHelper : NavigationCallbacks by inject()
    val analyticHelperHolder : AnalyticHelperHolder by inject()
    val sharedPreferences : SharedPreferences by inject()
    val launcherHelper : PushSyncController by inject()
    val subscriptionManager : SubscriptionManager by inject()
    val userSettings : AnalyticsTracker by inject()

}
