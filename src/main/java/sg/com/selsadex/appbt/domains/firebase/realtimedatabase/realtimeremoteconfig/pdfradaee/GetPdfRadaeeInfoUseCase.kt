package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.model.PdfRadaeeInfoConfig
import sg.com.selsadex.appbt.utils.isNetworkAvailable

/**
 * The PDF reader's licence details, looked up like the other remote settings: the provider's
 * cache, the database's local copy, then the server. Without any, the details are empty and the
 * reader stays unlicensed.
 */
class GetPdfRadaeeInfoUseCase(
    private val context: Context,
    private val realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider,
) {
    private val mutex = Mutex()

    suspend fun execute(): PdfRadaeeInfoConfig {
        RealtimeRemoteConfigProvider.parseObject(
            PdfRadaeeInfoConfig::class.java,
            realtimeRemoteConfigProvider.cache[KEY]
        )?.let { return it }

        realtimeRemoteConfigProvider.getObjectOnLocal(KEY, PdfRadaeeInfoConfig::class.java)?.let { return it }

        if (context.isNetworkAvailable()) {
            mutex.withLock {
                realtimeRemoteConfigProvider.getObjectOnLocal(KEY, PdfRadaeeInfoConfig::class.java)?.let { return it }
                realtimeRemoteConfigProvider.getObjectOnServerThenLocal(KEY, PdfRadaeeInfoConfig::class.java)?.let { return it }
            }
        }
        Logger.info("No PDF reader licence details in Firebase Realtime DB")
        return PdfRadaeeInfoConfig()
    }

    companion object {
        const val KEY = "pdf_radaee_info"
    }
}
