package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import actions.AnalyticsContext
import actions.BluetoothPlaybackHandler
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import callbacks.DownloadListener
import sg.com.selsadex.download.domains.enums.STATE

/**
 * The full player's download button: downloads its podcast through the podcast actions; the
 * button stays disabled while the file loads, and the player shows the podcast as downloaded
 * once it is saved (or enables the button again when the download fails).
 */
class PodcastDownloadClickListener(
    private val listener: AnalyticsContext,
    private val view: PodcastFullPlayerView,
    private val button: AppCompatImageButton
) : View.OnClickListener, DownloadListener {

    override fun onClick(v: View?) {
        button.isEnabled = false
        (listener as BluetoothPlaybackHandler).queueManager.downloadById(view.data.podcastId, this)
    }

    override fun onProgress(current: Long, total: Long, downloadId: String) {
    }

    override fun onError(downloadId: String, throwable: Throwable) {
        button.post { button.isEnabled = true }
    }

    override fun onComplete(downloadId: String) {
        button.post {
            if (view.data.podcastId == downloadId) {
                view.data.isDownloaded = true
                view.bindData(view.data)
            }
        }
    }

    override fun onStateChanged(downloadId: String, state: STATE) {
    }
}
