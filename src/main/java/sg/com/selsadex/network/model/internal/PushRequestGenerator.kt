package sg.com.selsadex.network.model.internal

/**
 * Builds the push API's request for this device: its id, the publication it belongs to ([appId],
 * [publication] and [medium] name it), and the tokens, topic or topic statuses the call needs.
 */
object PushRequestGenerator {
    operator fun invoke(
        deviceId: String,
        appId: String = "",
        notificationToken: String = "",
        topic: String = "",
        publication: String = appId,
        medium: String = publication,
        pushToken: String = "",
        pushTokens: Map<String, String?> = emptyMap(),
        tags: Map<String, Any> = emptyMap()
    ): PushRequest = PushRequest(
        deviceId = deviceId,
        pub = medium,
        token = notificationToken,
        topic = topic,
        pushToken = pushToken,
        tokens = pushTokens.mapValues { it.value.orEmpty() },
        topics = tags.mapValues { it.value.toString() }
    )
}
