/*
 * Gives the device a lasting id: at construction a random UUID is saved under the device_id key if
 * nothing usable is stored, and getDeviceId reads that saved value back.
 */
package app.device

import firebaseinstance.FirebaseInstanceProvider
import java.util.UUID
import sg.com.selsadex.appbt.pushnotification.provider.PushProvider

class DeviceIdProvider(
    val pushProvider: PushProvider,
    val firebaseInstanceProvider: FirebaseInstanceProvider,
) {

    init {
        val defaultId = UUID.randomUUID().toString() // stored only when no id is saved yet

        // A blank saved value counts as missing and is replaced; a non-blank id is never
        // overwritten, so it survives across instances.
        if (firebaseInstanceProvider.storageProvider.getString(FIREBASE_KEY, "").isBlank()) {
            firebaseInstanceProvider.storageProvider.putString(FIREBASE_KEY, defaultId)
        }
    }

    fun getDeviceId(): String {
        return firebaseInstanceProvider.storageProvider.getString(FIREBASE_KEY, "")
    }

    companion object {
        const val FIREBASE_KEY = "device_id"
    }
}
