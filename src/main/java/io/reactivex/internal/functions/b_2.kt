package io.reactivex.internal.functions

import api.DownloadNetwork
import sg.com.selsadex.download.data.networks.IDownloadService

/**
 * Holds one value whose role [a] picks; role 13 is the download manager's network, [b] its
 * IDownloadService.
 */
class b_2(
    val b: Any?,
    val a: Int
) : DownloadNetwork {

    override val service: IDownloadService
        get() = b as IDownloadService
}
