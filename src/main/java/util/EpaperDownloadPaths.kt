/*
 * Builds e-paper download requests whose target folder is derived from baseDownloadUrl, the
 * e-paper feature and PDF type folder names, then the publication and date. Both request builders
 * go through buildDownloadPath, so baseDownloadUrl must be set before either is called.
 */
@file:JvmName("EpaperDownloadPaths")

package util

import sg.com.selsadex.dalvovik.models.Data
import sg.com.selsadex.dalvovik.models.DownloadRequest
import sg.com.selsadex.download.utils.GlobalDirectory

/**
 * The folder under which the e-paper editions are stored (the app's files folder, set at start).
 */
@JvmField
var baseDownloadUrl: String = ""

fun createDownloadRequest(
    publication: String,
    date: String,
    filename: String,
    url: String,
    checksum: String,
): DownloadRequest {
    val downloadPath = buildDownloadPath(publication, date)
    return DownloadRequest(publication, date, url, downloadPath, filename, checksum)
}

/**
 * Same request as createDownloadRequest, with url, filename and checksum taken from data.
 */
fun createDownloadRequestFromData(
    data: Data,
    publication: String,
    date: String,
): DownloadRequest {
    val downloadPath = buildDownloadPath(publication, date)
    return DownloadRequest(publication, date, data.url, downloadPath, data.filename, data.checksum)
}

fun buildDownloadPath(publication: String, date: String): String {
    val downloadRoute = listOf(
        baseDownloadUrl,
        GlobalDirectory.Feature.EPAPER.directoryName(),
        GlobalDirectory.Type.PDF.directoryName(),
    ).joinToString("/")
    // With base B, folder names F and T, publication tm and date d1, this gives "B/F/T/tm/d1/",
    // ending in a slash.
    return "$downloadRoute/$publication/$date/"
}
