package sg.com.selsadex.appbt.pushnotification.onesignal

/**
 * OneSignal's handler of a push that arrives while the app is in front (see
 * [NotificationRenderTracker]).
 */
typealias PushNotificationForegroundHandler = NotificationRenderTracker
