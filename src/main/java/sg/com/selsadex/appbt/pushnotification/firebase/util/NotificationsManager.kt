/*
 * Holds the channel settings, application and preferences that the push code shares, and performs
 * the steps every posted notification goes through. createChannel registers the channel described
 * by StaticNotificationInfo. applyBody places the description as plain content text or as big
 * text. postNotification shows a built notification only when the notification permission is
 * granted, and records a NewRelic custom event for either outcome. notifyIfEnabled chains these to
 * post a title-only notification, gated by the same two preference flags the payload path checks.
 */
package sg.com.selsadex.appbt.pushnotification.firebase.util

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.newrelic.agent.android.NewRelic
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import notification.NotificationSettings
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.pushnotification.PushComponent
import sg.com.selsadex.appbt.pushnotification.firebase.model.DynamicNotificationInfo
import sg.com.selsadex.appbt.pushnotification.firebase.model.StaticNotificationInfo
import sg.com.selsadex.appbt.utils.AppPermissionUtil

/**
 * postNotification checks the notification permission itself before calling notify, so the lint
 * check for that call is turned off here.
 */
@SuppressLint("MissingPermission")
class NotificationsManager(
    val staticInfo: StaticNotificationInfo,
    val application: Application,
    val preferences: SharedPreferences
) : KoinComponent {

    /**
     * Injected as NotificationSettings but cast to PushComponent in postNotification, so the bound
     * instance must implement both or the cast throws ClassCastException.
     */
    private val dependencies: NotificationSettings by inject()

    fun postNotification(title: String, notificationId: Int, notificationObj: Notification) {
        val notificationMgr = NotificationManagerCompat.from(application)
        // notificationId is a unique int for each notification that you must define
        val areNotificationsEnabled = AppPermissionUtil.isNotificationPermissionGranted(application)
        if (areNotificationsEnabled) {
            // Posting again with the same id replaces a notification that is still showing.
            notificationMgr.notify(notificationId, notificationObj)
            val data = mapOf(
                "notificationId" to notificationId.toString(),
                "notificationTitle" to title
            )
            // resolves the push analytics dependency before reporting
            (dependencies as PushComponent).userSettings
            // For example, id 42 and title "Sale" give the attributes eventName, notificationId
            // "42" and notificationTitle "Sale".
            val attributes = mutableMapOf<String, Any>()
            attributes["eventName"] = "Push Notification Render"
            attributes.putAll(data)
            NewRelic.recordCustomEvent("Push", "Push Notification Render", attributes)
        } else {
            (dependencies as PushComponent).userSettings
            // When the permission is denied, only the error message is recorded; the id and the
            // title are not reported.
            val attributes = mutableMapOf<String, Any>()
            attributes["errorMessage"] = "Notification Permission Denied"
            NewRelic.recordCustomEvent("Push", "Error", attributes)
        }
    }

    fun createChannel() {
        val notifImportance = staticInfo.importance
        val notificationChannelName = staticInfo.notificationChannelName
        // A null importance means no channel is created or updated at all.
        val mChannel = notifImportance?.let {
            NotificationChannel(
                staticInfo.notificationChannelID.provide(),
                notificationChannelName.provide(), it.toInt()
            )
        }
        mChannel?.let { channel ->
            // The user-visible description of the channel.
            channel.description = notificationChannelName.provideDesc()

            // If the system service comes back null, channel registration is skipped without an
            // error.
            val notificationManager =
                application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * The use case calls this twice per payload: first with false to set the collapsed text, then
     * with true unless a big picture style was set. An empty description changes nothing in either
     * mode.
     */
    fun applyBody(
        notification: DynamicNotificationInfo,
        builder: NotificationCompat.Builder,
        tryCreateBigBigTextStyle: Boolean
    ) {

        notification.description.takeIf { it.isNotEmpty() }?.let {
            // only apply this if we are unable to construct a big picture style earlier
            // this also applies to the case where the big picture fails to download into the buffer
            // we should make sure that a big text style is applied on top of it.
            if (tryCreateBigBigTextStyle) {
                val bigText = NotificationCompat.BigTextStyle()
                bigText.bigText(it)
                builder.setStyle(bigText)
            } else {
                // Only the single-line collapsed text is set here, so a style applied earlier is
                // left untouched.
                builder.setContentText(it)
            }
        }
    }

    fun notifyIfEnabled(notificationId: Int, title: String) {
        val isTnCAccepted = preferences.getBoolean("is_tnc_accepted", false)
        val areNotificationsSwitchedOn =
            preferences.getBoolean("notification_settings", false)
        if (isTnCAccepted && areNotificationsSwitchedOn) {
            createChannel()
            // Title-only notification with the fixed app logo, an empty vibration pattern, a
            // single alert, and automatic removal after one minute (60000 ms).
            val builder =
                NotificationCompat.Builder(
                    application,
                    staticInfo.notificationChannelID.provide()
                )
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentTitle(title)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setVibrate(LongArray(0))
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setTimeoutAfter(TimeUnit.MINUTES.toMillis(1))
                    .setChannelId(
                        staticInfo.notificationChannelID.provide()
                    )

            val notificationObj = builder.build()
            // Goes through the same permission check and NewRelic reporting as payload
            // notifications.
            postNotification(title, notificationId, notificationObj)
        }
    }
}
