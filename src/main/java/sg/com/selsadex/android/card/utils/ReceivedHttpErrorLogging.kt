package sg.com.selsadex.android.card.utils

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import unnamed.logWebViewError

/**
 * Same as logReceivedError, but the HTTP response goes in the error slot.
 */
suspend fun logReceivedHttpError(url: String, request: WebResourceRequest, errorResponse: WebResourceResponse) {
    logWebViewError(url,"onReceivedHttpError", request, errorResponse, null)
}
