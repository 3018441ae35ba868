/*
 * Decides, for each push arriving through OneSignal, whether it is displayed, after recording a
 * New Relic custom event that carries its notification id. The push's additional data is parsed as
 * a NotificationPayload. Its action then picks between handing the payload to the auto-download
 * use case and a preferences check that completes the event with or without the notification.
 */
package sg.com.selsadex.appbt.pushnotification.onesignal

import android.app.Application
import android.content.Context
import autodownload.AutoDownloadNotificationUseCase
import com.google.gson.Gson
import com.newrelic.agent.android.NewRelic
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import notification.NotificationSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.pushnotification.PushComponent
import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationActions
import sg.com.selsadex.appbt.pushnotification.firebase.model.NotificationPayload

class PushNotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler, KoinComponent {

    private val notificationSettings: NotificationSettings by inject()

    /**
     * A null event returns without doing anything. A received push is handled as a Firebase one
     * is: it is recorded, a new e-paper edition is downloaded without a notification, and any
     * other push is shown only when the terms are accepted and notifications are switched on.
     */
    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent?
    ) {
        if (notificationReceivedEvent != null) {
            val notification = notificationReceivedEvent.notification
            // Missing additional data becomes an empty JSON object, so parsing yields a payload
            // with default fields rather than failing.
            val data = notification.additionalData?.toString() ?: "{}"
            val attributes: MutableMap<String, Any> = LinkedHashMap()
            attributes["eventName"] = "Push Notification Received"
            attributes["notificationId"] = notification.notificationId.orEmpty()
            NewRelic.recordCustomEvent("Push", "Push Notification Received", attributes)
            // Malformed JSON and a null parse result both fall back to a default payload, which
            // then takes the display branch below.
            val payload = try {
                Gson().fromJson(data, NotificationPayload::class.java) ?: NotificationPayload()
            } catch (e: Exception) {
                NotificationPayload()
            }
            if (payload.action == NotificationActions.AUTO_DOWNLOAD.value) {
                AutoDownloadNotificationUseCase(context.applicationContext as Application).onNotification(payload)
                notificationReceivedEvent.complete(null)
            } else {
                // The injected settings must be a PushComponent or this cast throws. Both flags
                // default to false, so a push stays hidden until each of them is stored as true.
                val preferences = (notificationSettings as PushComponent).sharedPreferences.value
                val shown = preferences.getBoolean("is_tnc_accepted", false) &&
                    preferences.getBoolean("notification_settings", false)
                notificationReceivedEvent.complete(if (shown) notification else null)
            }
        }
    }
}
