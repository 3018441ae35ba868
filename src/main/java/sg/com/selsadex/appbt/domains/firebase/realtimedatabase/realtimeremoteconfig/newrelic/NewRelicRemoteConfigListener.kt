/*
 * Starts New Relic when the realtime config callback reports the "new_relic_access_token" key,
 * using the value the provider has cached.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic

import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RemoteConfigCallback

class NewRelicRemoteConfigListener(private val setupNewRelicUseCase: SetupNewRelicUseCase) :
    RemoteConfigCallback {

    override fun onResult(realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider, key: String) {
        if (key == "new_relic_access_token") {
            // A null cached value skips setup, but a blank string is still passed on, because
            // ?.let filters only null.
            realtimeRemoteConfigProvider.getCachedString("new_relic_access_token")
                ?.let {
                    setupNewRelicUseCase.setupNewRelic(it)
                }
        }
    }
}
