package sg.com.selsadex.appbt.pushnotification.onesignal

import android.content.Context
import notification.NotificationSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PushNotificationOpenHandler(context: Context) : KoinComponent {

    /**
     * Resolved from Koin on first access, not when the handler is built.
     */
    val handler: NotificationSettings by inject()

}
