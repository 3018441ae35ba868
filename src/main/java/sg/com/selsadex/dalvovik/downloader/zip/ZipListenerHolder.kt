/*
 * Holds the listener that receives zip downloads after extraction.
 */
package sg.com.selsadex.dalvovik.downloader.zip

import downloads.DownloadListener
import sg.com.selsadex.dalvovik.models.ZipDownload

class ZipListenerHolder(val listener: DownloadListener<ZipDownload>)
