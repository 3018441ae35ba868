/*
 * Forwards every JavaScript console message from the WebView to logWebViewError, formatted with
 * its level, text, line and source, together with the page URL, and reports it from a background
 * coroutine.
 */
package sg.com.selsadex.android.card.utils

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.logWebViewError

open class ConsoleMessageChromeClient(private val webView: WebView) : WebChromeClient() {

    /**
     * Reports run on the IO dispatcher, so the console callback returns without waiting for
     * logging to finish.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    final override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val messageLevel = consoleMessage.messageLevel()
        val message = consoleMessage.message()
        val lineNumber = consoleMessage.lineNumber()
        val sourceId = consoleMessage.sourceId()

        // Format the log message
        val logMessage = "WebView Console: $messageLevel - $message (Line $lineNumber of $sourceId)"

        // Get the URL of the WebView
        val webViewUrl = webView.url

        // Call the logWebViewError function to report the console message
        scope.launch {
            logWebViewError(webViewUrl,"onConsoleMessage", null, null, logMessage)
        }

        // Returning true tells the WebView this client has handled the message.
        return true
    }
}
