package sg.com.selsadex.appbt.pushnotification

import android.app.Application
import android.content.SharedPreferences
import analytics.AnalyticsTracker
import app.di4.AppContainer
import app.functions.PushSyncController
import notification.NotificationSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionManager
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * Every dependency is a lazy Koin injection, resolved on first access. A missing definition
 * therefore fails at that use, not when this class is built. The push layer reaches it as
 * [PushComponent].
 */
class PushUserCaseImpl(
    val context : Application) : KoinComponent, NotificationSettings {


    val notificationHandler : Lazy<AppContainer> = inject()
    val navigationHelper : NavigationCallbacks by inject()
    val analyticsTracker : Lazy<AnalyticHelperHolder> = inject()
    @JvmField val sharedPreferences : Lazy<SharedPreferences> = inject()
    val tokenSync : Lazy<PushSyncController> = inject()
    val subscriptionManager : Lazy<SubscriptionManager> = inject()
    @JvmField val userSettings : Lazy<AnalyticsTracker> = inject()

}
