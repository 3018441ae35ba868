package api

import sg.com.selsadex.download.data.networks.IDownloadService

/**
 * The network side of the download manager: the service that streams a file.
 */
interface DownloadNetwork {
    val service: IDownloadService
}
