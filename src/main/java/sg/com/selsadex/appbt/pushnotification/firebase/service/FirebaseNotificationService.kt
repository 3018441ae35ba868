/*
 * Receives token updates and data messages from Firebase Cloud Messaging and reaches app services
 * through the injected NotificationSettings, cast to PushComponent. On a new token it re-registers
 * the device in the background when the stored token differs, then syncs subscriptions. On a data
 * message it records a New Relic event and builds a NotificationPayload with Gson. It then hands
 * the payload to an auto-download or Chatterbox use case, or to none.
 */
package sg.com.selsadex.appbt.pushnotification.firebase.service

import autodownload.AutoDownloadNotificationUseCase

import notification.NotificationSettings

import app.push.NotificationListener

import android.app.Application

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import sg.com.selsadex.appbt.pushnotification.PushComponent
import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationActions
import sg.com.selsadex.appbt.pushnotification.firebase.model.NotificationPayload
import sg.com.selsadex.appbt.pushnotification.firebase.usecase.chatterboxnotificationusecase.ChatterboxNotificationUseCaseImpl

internal open class FirebaseNotificationService : FirebaseMessagingService(), KoinComponent {
    private val notificationSettings: NotificationSettings by inject()

    final override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Fails with ClassCastException if the injected NotificationSettings is not also a
        // PushComponent; onMessageReceived makes the same cast.
        val pushComponent = notificationSettings as PushComponent
        val tokenSync = pushComponent.tokenSync.value
        val deviceInfo = tokenSync.deviceInfo
        // Reads the stored token, getting an empty string when none was saved.
        val savedToken = deviceInfo.firebaseInstanceProvider.storageProvider.getString("firebase_instance_id_token", "")
        // Registers the token again when none is stored yet or the stored one differs.
        if (savedToken.isBlank() || !savedToken.contentEquals(token)) {
            val deviceId = deviceInfo.getDeviceId()
            // Registers on the IO scheduler and reports the result to tokenSync on the main
            // thread; failures are only printed.
            tokenSync.pushRepository.registerToken(deviceId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> tokenSync.onTokenRegistered(result) }, { error -> error.printStackTrace() })
        }
        // Runs on every token change and does not wait for the registration above to finish.
        pushComponent.subscriptionManager.value.syncSubscriptions()
    }

    final override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val payload = remoteMessage.data
        // Messages without a data map are ignored entirely, with no tracking.
        if (payload.isNotEmpty()) {
            val trackingComponent = notificationSettings as PushComponent
            val trackedData = remoteMessage.data
            // Resolves the analytics tracker whose event is recorded below.
            trackingComponent.analyticsTracker.value
            // Insertion order puts eventName first; a data key named eventName would overwrite it.
            val attributes: MutableMap<String, Any> = LinkedHashMap()
            attributes["eventName"] = "Push Notification Received"
            attributes.putAll(trackedData)
            NewRelic.recordCustomEvent("Push", "Push Notification Received", attributes)

            val handlingComponent = notificationSettings as PushComponent
            val messageData = remoteMessage.data
            val useCaseFactory = handlingComponent.notificationHandler.value.services
            // Round-trips the string map through JSON to build the payload; any parse failure
            // falls back to a default NotificationPayload.
            val notificationPayload: NotificationPayload = try {
                val gson = Gson()
                val json = GsonInstrumentation.toJson(gson, messageData)
                GsonInstrumentation.fromJson(gson, json, NotificationPayload::class.java)
            } catch (e: Exception) {
                NotificationPayload()
            }
            val useCase: NotificationListener? =
                if (notificationPayload.action == NotificationActions.AUTO_DOWNLOAD.value) {
                    AutoDownloadNotificationUseCase(useCaseFactory.context as Application)
                } else if (notificationPayload.firebase == true) {
                    ChatterboxNotificationUseCaseImpl(useCaseFactory.clock)
                } else {
                    // With no handler the payload is dropped after tracking.
                    null
                }
            useCase?.onNotification(notificationPayload)
        }
    }
}
