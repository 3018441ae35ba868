package unnamed

import android.os.Debug
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Builds a multi-line report and sends it to Timber. error may be a
 * WebResourceError, a WebResourceResponse or anything else. For anything else, the code and
 * description print as "null".
 */
suspend fun logWebViewError(
    webViewUrl: String?,
    methodName: String,
    request: WebResourceRequest?,
    error: Any?,
    message: String?
) {
    withContext(Dispatchers.IO) {
        // Get memory info
        val memoryInfo = Debug.MemoryInfo()
        Debug.getMemoryInfo(memoryInfo)

        // Build error message
        val errorBuilder = StringBuilder()
        errorBuilder.append("WebView Error: $methodName\n")
        errorBuilder.append("WebView URL: $webViewUrl\n")
        errorBuilder.append("Request URL: ${request?.url}\n")
        errorBuilder.append("Error Code: ${(error as? WebResourceError)?.errorCode ?: (error as? WebResourceResponse)?.statusCode}\n")
        errorBuilder.append("Description: ${(error as? WebResourceError)?.description ?: (error as? WebResourceResponse)?.reasonPhrase}\n")
        errorBuilder.append("WebView Memory: ${memoryInfo.totalPss} KB\n")

        // Add custom message if provided
        message?.let {
            // Null and empty messages both leave the line out.
            if (it.isNotEmpty()) {
                errorBuilder.append("Message: $it\n")
            }
        }

        // The method name appears twice, once in this prefix and once in the first builder line.
        val fullErrorMessage = "WebView Error ($methodName): $errorBuilder"

        // Log via logger
        val exception = Exception(fullErrorMessage)
        // The exception is created inside withContext, so its stack trace points here.
        Timber.e(exception, fullErrorMessage)
    }
}
