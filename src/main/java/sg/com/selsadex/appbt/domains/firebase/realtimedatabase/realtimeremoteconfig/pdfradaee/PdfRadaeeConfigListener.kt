/*
 * Reacts when the remote settings provider reports a key: for the PDF reader's licence key it
 * parses the cached value and activates the reader with it, doing nothing when parsing yields
 * null.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee

import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RemoteConfigCallback
import sg.com.selsadex.appbt.model.PdfRadaeeInfoConfig

class PdfRadaeeConfigListener(private val setupPdfRadaeeUseCase: SetupPdfRadaeeUseCase) :
    RemoteConfigCallback {

    override fun onResult(realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider, key: String) {
        // Other keys reported through this callback are ignored.
        if (key == GetPdfRadaeeInfoUseCase.KEY) {
            RealtimeRemoteConfigProvider.parseObject(
                PdfRadaeeInfoConfig::class.java,
                realtimeRemoteConfigProvider.cache[key]
            )?.let { setupPdfRadaeeUseCase.setupPdfRadaee(it) }
        }
    }
}
