package sg.com.selsadex.android.card.utils

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

import unnamed.logWebViewError

/**
 * Reports under the "onReceivedError" tag with no extra message text.
 */
suspend fun logReceivedError(url: String, request: WebResourceRequest, error: WebResourceError) {
    logWebViewError(url,"onReceivedError", request, error, null)
}
