package realtimedb

import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.SyncCssRemoteConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic.NewRelicRemoteConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.onesignal.OneSignalRemoteConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain.OutbrainRemoteConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee.PdfRadaeeConfigListener

/**
 * Registers, once it is built, the listeners that act on remote settings (style sheets, New Relic,
 * Outbrain, the PDF reader, OneSignal) with the provider, which tells each of them every value it
 * stores.
 */
class RemoteConfigListeners(
    val cache: RemoteConfigCache,
    val provider: RealtimeRemoteConfigProvider,
    syncCss: SyncCssRemoteConfigListener,
    newRelic: NewRelicRemoteConfigListener,
    outbrain: OutbrainRemoteConfigListener,
    pdfRadaee: PdfRadaeeConfigListener,
    oneSignal: OneSignalRemoteConfigListener,
) {
    init {
        listOf(syncCss, newRelic, outbrain, pdfRadaee, oneSignal).forEach(provider::addCallback)
    }
}
