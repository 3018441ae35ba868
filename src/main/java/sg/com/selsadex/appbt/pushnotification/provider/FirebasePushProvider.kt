/*
 * Ties the push provider's on/off switch to Firebase Messaging's auto-init flag, reading and
 * writing it through FirebaseMessaging.getInstance().
 */
package sg.com.selsadex.appbt.pushnotification.provider

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Pushes through Firebase Cloud Messaging; its messages reach FirebaseNotificationService.
 */
class FirebasePushProvider : PushProvider() {
    override fun getProviderName(): String = "firebase"

    override fun onMessageReceived(context: Context, data: Map<*, *>) {
    }

    override fun setEnabled(isEnabled: Boolean) {
        FirebaseMessaging.getInstance().isAutoInitEnabled = isEnabled
    }

    /**
     * Reports the same flag that setEnabled writes, so the two stay in step.
     */
    override fun isEnabled(): Boolean = FirebaseMessaging.getInstance().isAutoInitEnabled
}
