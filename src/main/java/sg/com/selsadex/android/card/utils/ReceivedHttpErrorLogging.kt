/*
 * Sends HTTP error responses to logWebViewError under the "onReceivedHttpError" label, passing the
 * WebResourceResponse in the slot where load errors pass a WebResourceError, with a non-suspending
 * launcher.
 */
package sg.com.selsadex.android.card.utils

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.logWebViewError

suspend fun logReceivedHttpError(url: String, request: WebResourceRequest, errorResponse: WebResourceResponse) {
    logWebViewError(url,"onReceivedHttpError", request, errorResponse, null)
}

/** Reports the HTTP error in [scope] (LinkTrackingWebViewClient.onReceivedHttpError, which is Java). */
fun launchReceivedHttpErrorLog(scope: CoroutineScope, url: String, request: WebResourceRequest, errorResponse: WebResourceResponse) {
    // Any exception in the report is handled by scope, not thrown to the caller.
    scope.launch { logReceivedHttpError(url, request, errorResponse) }
}
