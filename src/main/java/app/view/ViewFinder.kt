package app.view

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** The web view composable the restart lambda ComposableLambdaWrapper (kind 13) names. */
object ViewFinder {
    /** Shows [webView] across the width. */
    @JvmStatic
    @Composable
    fun WebViewContent(webView: WebView, modifier: Modifier) {
        AndroidView(factory = { webView }, modifier = modifier.fillMaxWidth())
    }
}
