/*
 * Turns an incoming push payload into a posted Android notification, but only when the user has
 * accepted the terms and switched notifications on. onNotification copies the payload into a
 * DynamicNotificationInfo and reads both flags from the injected manager's preferences. It then
 * builds the notification in order: channel, small icon, title, short body, large icon, then a big
 * picture or big text style, an optional tap intent, priority and channel id. The finished
 * notification goes to the manager's postNotification, which checks the permission and reports the
 * result.
 */
package sg.com.selsadex.appbt.pushnotification.firebase.usecase.chatterboxnotificationusecase

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.time.TimeProvider
import app.push.NotificationListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.pushnotification.firebase.model.DynamicNotificationInfo
import sg.com.selsadex.appbt.pushnotification.firebase.model.NotificationPayload
import sg.com.selsadex.appbt.pushnotification.firebase.util.NotificationsManager
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.appbt.views.bnavigation.MainActivity

class ChatterboxNotificationUseCaseImpl constructor(
    private val clock: TimeProvider
) : NotificationListener, KoinComponent {

    /**
     * Resolved lazily from Koin under this named qualifier, so the preferences, channel info and
     * application used below all come from that one binding.
     */
    private val notificationsManager: NotificationsManager by inject(named("chatterboxNotifications"))

    override fun onNotification(payload: NotificationPayload) {
        val title = payload.title
        val licon = payload.licon
        val bicon = payload.bicon
        val url = payload.url
        // a non-blank time identifies the notification, otherwise the current clock value is used
        val notificationId =
            payload.time?.takeIf { it.isNotBlank() }?.hashCode() ?: clock.now.inWholeMilliseconds.toInt()
        val launchinbrowser = payload.launchinbrowser
        val info = DynamicNotificationInfo(
            title,
            payload.message.orEmpty(),
            licon,
            bicon,
            url,
            notificationId,
            launchinbrowser
        )
        // Both flags default to false, so a device that has never stored either key drops every
        // payload silently.
        val isTnCAccepted = notificationsManager.preferences.getBoolean("is_tnc_accepted", false)
        val areNotificationsSwitchedOn =
            notificationsManager.preferences.getBoolean("notification_settings", false)
        if (isTnCAccepted && areNotificationsSwitchedOn) {
            // The channel is registered before building because the builder and setChannelId both
            // use this same channel id.
            notificationsManager.createChannel()
            val staticInfo = notificationsManager.staticInfo
            val application = notificationsManager.application
            val builder = NotificationCompat.Builder(
                application,
                staticInfo.notificationChannelID.provide()
            )
            builder.setSmallIcon(staticInfo.smallIcon)
            title.takeIf { it.isNotEmpty() }?.let { builder.setContentTitle(it) }
            // Sets the collapsed content text first; the later applyBody call with true may put a
            // style on top of it.
            notificationsManager.applyBody(info, builder, false)
            builder.setAutoCancel(true)
            // A null licon or a null bitmap from downloadBitmap just leaves the large icon unset.
            licon?.let { AppUtils.downloadBitmap(it) }?.let { builder.setLargeIcon(it) }
            if (bicon != null) {
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                // falls back to big text when the picture cannot be loaded
                AppUtils.downloadBitmap(bicon)?.let {
                    bigPictureStyle.bigPicture(it)
                    builder.setStyle(bigPictureStyle)
                } ?: notificationsManager.applyBody(info, builder, true)
            } else {
                notificationsManager.applyBody(info, builder, true)
            }
            if (url != null) {
                // When launchinbrowser is null, pendingIntent stays null, so the notification gets
                // no tap action even though a url is present.
                val pendingIntent = launchinbrowser?.let {
                    val intent = Intent()
                    intent.setClass(application, MainActivity::class.java)
                    intent.data = Uri.parse(url)
                    intent.putExtra("launchinbrowser", it)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // FLAG_ONE_SHOT lets the intent fire once, and FLAG_IMMUTABLE keeps the
                    // receiving side from changing it.
                    PendingIntent.getActivity(
                        application,
                        0,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
                builder.setContentIntent(pendingIntent)
            }
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setChannelId(staticInfo.notificationChannelID.provide())
            val notification = builder.build()
            // The title is passed only so it can be reported with the render event.
            notificationsManager.postNotification(title, notificationId, notification)
        }
    }
}
