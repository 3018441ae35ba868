/*
 * Registers Outbrain when remote config reports a result for outbrain_partner_key, passing the
 * provider's cached value to SetupOutbrainUseCase. Other keys and a null cached value are ignored.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain

import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RemoteConfigCallback

class OutbrainRemoteConfigListener(
    private val setupOutbrainUseCase: SetupOutbrainUseCase
) : RemoteConfigCallback {
    override fun onResult(
        realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider,
        key: String
    ) {
        if (key == "outbrain_partner_key") {
            val outbrainKey =
                realtimeRemoteConfigProvider.getCachedString("outbrain_partner_key")
            // A blank key is not filtered out and reaches Outbrain.register.
            if (outbrainKey != null) {
                setupOutbrainUseCase.initOutbrain(outbrainKey)
            }
        }
    }
}
