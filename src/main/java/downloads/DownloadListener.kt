package downloads

import sg.com.selsadex.dalvovik.domains.enums.Status

/**
 * Events of one stored e-paper download (a zip or a page): its new status, bytes written, the end
 * of its download entry, and a failure.
 */
interface DownloadListener<in T> {
    fun onStatusChanged(download: T, status: Status)
    fun onProgress(download: T, current: Long, total: Long)
    fun onDownloadFinished(download: T)
    fun onError(download: T?, throwable: Throwable)
}
