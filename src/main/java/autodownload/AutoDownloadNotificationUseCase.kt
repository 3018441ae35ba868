package autodownload

import android.app.Application
import app.push.NotificationListener
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.pushnotification.firebase.model.NotificationPayload
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloader
import sg.com.selsadex.dalvovik.main.DalvoVikComponent
import util.createDownloadRequest

/**
 * A push of the auto-download topic (only readers who switched auto-download on follow it): the
 * e-paper edition it names (pub, date) is downloaded in the background as the cover's download
 * button does, with no notification. A push without both is dropped; a refused request is only logged.
 */
class AutoDownloadNotificationUseCase(val application: Application) : NotificationListener, KoinComponent {
    private val dalvoVik: DalvoVikComponent by inject()
    private val zipDownloader: ZipDownloader by inject()

    override fun onNotification(payload: NotificationPayload) {
        val publication = payload.pub.orEmpty()
        val date = payload.date.orEmpty()
        if (publication.isEmpty() || date.isEmpty()) return
        dalvoVik.fetchMasterZip(PublicationDefaults.publicationFor(publication), date)
            .map { response -> response.data?.firstOrNull()?.masterZip ?: throw IllegalStateException(response.message) }
            .flatMapMaybe { zip ->
                zipDownloader.downloadZip(createDownloadRequest(publication, date, zip.filename, zip.url, zip.checksum))
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
    }
}
