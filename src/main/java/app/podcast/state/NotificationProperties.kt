package app.podcast.state

import app.storage2.AnimationHolder

/**
 * This class is data container for service notification properties
 * such as notification id and it's listener
 */
data class NotificationProperties(
    var serviceNotificationId: Int,
    var notificationListener: AnimationHolder
) {
    /** Shows the notification under [serviceNotificationId]. */
    fun initialize() = notificationListener.initialize(serviceNotificationId)
}
