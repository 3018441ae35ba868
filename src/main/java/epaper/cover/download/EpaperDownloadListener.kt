/*
 * Relays download events to the cover screen for one publication. Each callback casts the download
 * to ZipDownload and acts only when its publication matches this listener's publication name, so
 * events for other publications are ignored. Status changes and finished downloads update the
 * edition's status by date. Progress is handed to CoverUpdateAction, and errors reset the status
 * before the error is shown.
 */
package epaper.cover.download

import downloads.DownloadListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverCallback
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.ErrorResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.EpaperCoverViewModel
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.Download
import sg.com.selsadex.dalvovik.models.ZipDownload
import sg.com.selsadex.platformdata.enums.Publication

class EpaperDownloadListener(
    val publication: Publication,
    val rootView: CoverCallback,
    val viewModel: EpaperCoverViewModel
) : DownloadListener<Download> {

    override fun onStatusChanged(arg: Download, status: Status) {
        with(arg as ZipDownload) {
            // Inside the with block the receiver's publication shadows the property, so the
            // listener's own value is reached through the labelled this.
            if (this@EpaperDownloadListener.publication.pubName == publication)
                rootView.updateDownloadStatus(publication, date, status)
        }
    }


    override fun onProgress(download: Download, downloaded: Long, total: Long) {
        with(download as ZipDownload) {
            // The action is built on every progress call but only runs when the publication
            // matches.
            val downloadUpdateAction = CoverUpdateAction(this@EpaperDownloadListener, download, downloaded, total)
            if (this@EpaperDownloadListener.publication.pubName == publication)
                downloadUpdateAction.invoke()
        }
    }

    override fun onDownloadFinished(download: Download) {
        with(download as ZipDownload) {
            if (this@EpaperDownloadListener.publication.pubName == publication)
                rootView.updateDownloadStatus(publication, date, Status.IDLE)
        }
    }

    override fun onError(progress: Download?, ex: Throwable) {
        with(progress as ZipDownload) {
            if (this@EpaperDownloadListener.publication.pubName == publication) {
                val result = ErrorResult(ex)
                // Status returns to IDLE before the error state is shown, so the reader can tap
                // the edition to download it again.
                rootView.updateDownloadStatus(publication, date, Status.IDLE)
                rootView.handleState(result)
            }
        }
    }
}
