package callbacks

import sg.com.selsadex.download.domains.enums.STATE

/**
 * Events of the download manager for one download id: bytes written, a failure, the end of the
 * download's entry (onComplete, sent when it is cancelled) and each new state.
 */
interface DownloadListener {
    fun onProgress(current: Long, total: Long, downloadId: String)
    fun onError(downloadId: String, throwable: Throwable)
    fun onComplete(downloadId: String)
    fun onStateChanged(downloadId: String, state: STATE)
}
