/*
 * Builds a PushRequest through call syntax on the object, PushRequestGenerator(...), forwarding
 * every argument by name. Its defaults repeat those of PushRequest, so a changed default must be
 * updated in both places to stay aligned.
 */
package sg.com.selsadex.network.model.internal

object PushRequestGenerator {
    operator fun invoke(
        deviceId: String = "",
        platform: String = "Android",
        provider: String = "firebase",
        pub: String = "",
        token: String = "",
        topic: String = "",
        pushToken: String = "",
        tokens: Map<String, String> = emptyMap(),
        topics: Map<String, String> = emptyMap(),
    ): PushRequest {
        return PushRequest(
            deviceId = deviceId,
            platform = platform,
            provider = provider,
            pub = pub,
            token = token,
            topic = topic,
            pushToken = pushToken,
            tokens = tokens,
            topics = topics,
        )
    }
}
