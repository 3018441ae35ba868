/*
 * Sends WebView load errors to logWebViewError under the "onReceivedError" label, and wraps that
 * suspend call in a launcher that callers which cannot suspend can use.
 */
package sg.com.selsadex.android.card.utils

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.logWebViewError

suspend fun logReceivedError(url: String, request: WebResourceRequest, error: WebResourceError) {
    logWebViewError(url,"onReceivedError", request, error, null)
}

/** Reports the error in [scope] (LinkTrackingWebViewClient.onReceivedError, which is Java). */
fun launchReceivedErrorLog(scope: CoroutineScope, url: String, request: WebResourceRequest, error: WebResourceError) {
    // Returns at once, and the report runs whenever scope schedules it.
    scope.launch { logReceivedError(url, request, error) }
}
