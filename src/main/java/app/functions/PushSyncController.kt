package app.functions

import app.device.DeviceIdProvider
import org.koin.core.component.KoinComponent
import sg.com.selsadex.network.model.push.PushResponse
import sg.com.selsadex.appbt.domains.push.data.PushRegistrationRepository

/**
 * Keeps the push API up to date with this device's messaging token.
 */
class PushSyncController(
    val deviceInfo: DeviceIdProvider,
    val pushRepository: PushRegistrationRepository
) : KoinComponent {

    /**
     * The push API registered the token the response carries: it is kept as the device's token.
     */
    fun onTokenRegistered(result: PushResponse) {
        deviceInfo.firebaseInstanceProvider.storageProvider.putString("firebase_instance_id_token", result.token)
    }
}
