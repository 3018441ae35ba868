/*
 * Wraps OneSignal's push state. Enabling flips its push-disable flag. The enabled state, push
 * token and OneSignal id are all read from OneSignal.getDeviceState(), which can be null.
 */
package sg.com.selsadex.appbt.pushnotification.provider

import android.content.Context
import com.onesignal.OneSignal

/**
 * Pushes through OneSignal, which shows its notifications itself.
 */
class OneSignalPushProvider : PushProvider() {
    override fun getProviderName(): String = "onesignal"

    override fun onMessageReceived(context: Context, data: Map<*, *>) {
    }

    override fun setEnabled(isEnabled: Boolean) {
        OneSignal.disablePush(!isEnabled)
    }

    /**
     * A null device state counts as disabled, because null == false is false.
     */
    override fun isEnabled(): Boolean = OneSignal.getDeviceState()?.isPushDisabled == false

    /**
     * A null state or token gives an empty string rather than null.
     */
    override fun getPushToken(): String = OneSignal.getDeviceState()?.pushToken.orEmpty()

    override fun getOneSignalId(): String = OneSignal.getDeviceState()?.userId.orEmpty()
}
