/*
 * Forwards a OneSignal app id to the push provider when remote config reports a result for
 * one_signal_app_id. It reads the provider's cached string and passes it to onMessageReceived in a
 * map together with debug_status "false". Other keys are ignored.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.onesignal

import android.content.Context
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RemoteConfigCallback
import sg.com.selsadex.appbt.pushnotification.provider.PushProvider

class OneSignalRemoteConfigListener(
    private val context: Context,
    private val oneSignalProvider: PushProvider,
) : RemoteConfigCallback {
    override fun onResult(
        realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider,
        key: String
    ) {
        if (key == "one_signal_app_id") {
            val oneSignalAppId =
                realtimeRemoteConfigProvider.getCachedString("one_signal_app_id")
            // Only null is skipped; unlike the use case, a blank id is still forwarded.
            if (oneSignalAppId != null) {
                oneSignalProvider.onMessageReceived(
                    context,
                    mapOf(
                        "one_signal_app_id" to oneSignalAppId,
                        "debug_status" to "false"
                    )
                )
            }
        }
    }
}
