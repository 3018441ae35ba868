package podcastdownload

import app.content.PodcastData2
import callbacks.DownloadListener
import sg.com.selsadex.download.domains.enums.STATE

/**
 * Hands the download events of one podcast card to [onUpdate] as a copy of the card with its
 * download state: the percentage while bytes arrive, and at the end the downloaded flag flipped
 * (a download that is saved, or a downloaded podcast that is removed).
 */
class PodcastDownloadCallback(
    private val podcastCardData: PodcastData2,
    private val onUpdate: (PodcastData2) -> Unit
) : DownloadListener {

    override fun onProgress(current: Long, total: Long, downloadId: String) {
        // An unknown total (0 or less) shows 0 %.
        val percent = if (total > 0) (current * 100 / total).toInt() else 0
        onUpdate(podcastCardData.copy(isDownloadInProgress = true, downloadProgress = percent))
    }

    override fun onError(downloadId: String, throwable: Throwable) {
        onUpdate(podcastCardData.copy(isDownloadInProgress = false, downloadProgress = 0))
    }

    override fun onComplete(downloadId: String) {
        onUpdate(podcastCardData.copy(isDownloaded = !podcastCardData.isDownloaded, isDownloadInProgress = false, downloadProgress = 0))
    }

    override fun onStateChanged(downloadId: String, state: STATE) {}
}
