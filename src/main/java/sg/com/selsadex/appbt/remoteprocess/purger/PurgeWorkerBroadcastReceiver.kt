package sg.com.selsadex.appbt.remoteprocess.purger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.remoteprocess.purger.purger.usecase.epaper.InjectZipDownloadManager
import sg.com.selsadex.dalvovik.downloader.zip.DeleteZipAction
import sg.com.selsadex.model.PurgerResult
import timber.log.Timber

/**
 * Hears PurgeWorker's report of the dates whose e-paper files it purged, and removes the downloaded
 * editions of those dates (their files and rows, as deleting a download does: DeleteZipAction), so that the
 * downloaded editions no longer list them.
 */
class PurgeWorkerBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val dates = intent.getParcelableExtra<PurgerResult>("e_paper_14_days_purger_result")?.body?.data ?: return
        val zips = InjectZipDownloadManager(this)()
        val pending = goAsync()
        Observable.fromCallable { zips.getDownloads().filter { it.date in dates } }
            .flatMapIterable { it }
            .map(DeleteZipAction(zips.downloads))
            .subscribeOn(Schedulers.io())
            .doFinally { pending.finish() }
            .subscribe({ Timber.i("Purged the downloaded edition of ${it.date}") }, { Timber.e(it, "Purged editions not removed") })
    }
}
