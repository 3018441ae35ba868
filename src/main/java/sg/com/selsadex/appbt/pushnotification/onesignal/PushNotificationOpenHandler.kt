package sg.com.selsadex.appbt.pushnotification.onesignal

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import notification.NotificationSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.views.bnavigation.MainActivity

class PushNotificationOpenHandler(private val context: Context) : OneSignal.OSNotificationOpenedHandler, KoinComponent {

    /**
     * Resolved from Koin on first access, not when the handler is built.
     */
    val handler: NotificationSettings by inject()

    /**
     * A tapped push opens its link in the main screen, as a Firebase push does: the "url" of its
     * data (else its launch URL), in the browser when its data says "launchinbrowser". A push
     * without a link opens nothing.
     */
    override fun notificationOpened(result: OSNotificationOpenedResult) {
        val notification = result.notification
        val data = notification.additionalData
        val url = data?.optString("url")?.takeIf { it.isNotEmpty() } ?: notification.launchURL ?: return
        val intent = Intent(context, MainActivity::class.java)
        intent.data = Uri.parse(url)
        intent.putExtra("launchinbrowser", data?.optBoolean("launchinbrowser", false) ?: false)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }
}
