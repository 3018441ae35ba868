package sg.com.selsadex.network.model.internal

/**
 * Builds the push API's request for this device: its id, the publication it belongs to, and the
 * messaging token and topic where the call needs them.
 */
object PushRequestGenerator {
    operator fun invoke(
        deviceId: String,
        appId: String = "",
        notificationToken: String = "",
        topic: String = "",
        publication: String = appId
    ): PushRequest = PushRequest(deviceId = deviceId, pub = publication, token = notificationToken, topic = topic)
}
