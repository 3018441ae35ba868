package pushtoken

import app.functions.PushSyncController
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The push service's current messaging token for this device. A token that differs from the one
 * kept (or the first one) is registered with the push API and kept once registered; [observer]
 * hears how the registration went. [kind] 0 is the main screen's check at start.
 */
class PushTokenCallback(
    val kind: Int,
    private val registrar: PushSyncController,
    private val observer: SingleObserver<Any?>
) : OnSuccessListener<String> {

    override fun onSuccess(token: String) {
        val deviceInfo = registrar.deviceInfo
        val savedToken = deviceInfo.firebaseInstanceProvider.storageProvider.getString("firebase_instance_id_token", "")
        if (token.isNotBlank() && token != savedToken) {
            registrar.pushRepository.registerToken(deviceInfo.getDeviceId(), token)
                .doOnSuccess { registrar.onTokenRegistered(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
    }
}
