/*
 * Reacts to realtime config callbacks by running the CSS sync use case, but only when the reported
 * key is "sync_css"; every other key is ignored.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig

import sg.com.selsadex.appbt.domains.usecases.SyncCssUseCase

class SyncCssRemoteConfigListener(private val syncCssUseCase: SyncCssUseCase) :
    RemoteConfigCallback {

    override fun onResult(realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider, key: String) {
        if (key == "sync_css") {
            syncCssUseCase.syncCss()
        }
    }
}
