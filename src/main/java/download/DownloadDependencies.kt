/*
 * Groups the DalvoVik component, zip downloader and auto-download notification manager into one
 * holder whose read-only fields Java reads directly through JvmField.
 */
package download

import sg.com.selsadex.appbt.pushnotification.firebase.util.NotificationsManager
import sg.com.selsadex.dalvovik.downloader.zip.ZipDownloader
import sg.com.selsadex.dalvovik.main.DalvoVikComponent

class DownloadDependencies(
    @JvmField val dalvoVik: DalvoVikComponent,
    @JvmField val zipDownloader: ZipDownloader,
    @JvmField val autoDownloadNotificationManager: NotificationsManager
)
