package sg.com.selsadex.appbt.pushnotification.onesignal

import android.content.Context
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import org.koin.core.component.KoinComponent

class PushNotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler, KoinComponent {

    /**
     * A null event returns without doing anything.
     */
    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent?
    ) {
        // A received event is not processed here and fails with a NullPointerException.
        if (notificationReceivedEvent != null) {
            throw NullPointerException()
        }
    }
}
