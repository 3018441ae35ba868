/*
 * Failure for an unsuccessful HTTP response, carrying its status text.
 */
package sg.com.selsadex.platform.android.epaper.share.downloadimage

class NetworkResponseFailureException(message: String)
    : Exception(message)
