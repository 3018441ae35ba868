package sg.com.selsadex.appbt.domains.push.data

import app.device.DeviceIdProvider
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import push.adapter.PushApiClient
import push.adapter.PushResponseMapper
import sg.com.selsadex.network.model.internal.PushRequestGenerator
import sg.com.selsadex.network.model.push.PushResponse

/**
 * The push registration of this device ([deviceIdProvider]): the push API that keeps its messaging
 * token and the topics it follows, and the push service that gives the token ([dataSource]).
 */
class PushRegistrationRepository(val pushApiClient: PushApiClient, val deviceIdProvider: DeviceIdProvider) {

    val dataSource: FirebaseMessaging
        get() = FirebaseMessaging.getInstance()

    /**
     * Registers [token] as the messaging token of the device [deviceId]; the response carries the
     * token.
     */
    fun registerToken(deviceId: String, token: String): Single<PushResponse> {
        val request = PushRequestGenerator(deviceId = deviceId, pub = "tm", token = token)
        return pushApiClient.apiService.registerToken(request).map { PushResponseMapper(token, 1)(it) as PushResponse }
    }
}
