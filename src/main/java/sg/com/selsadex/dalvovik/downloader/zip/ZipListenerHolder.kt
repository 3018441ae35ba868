package sg.com.selsadex.dalvovik.downloader.zip

import listeners.DownloadStatusListener

/**
 * Carries the listener that UnzipObserver notifies after a completed archive is unpacked.
 */
class ZipListenerHolder(val listener: DownloadStatusListener)
