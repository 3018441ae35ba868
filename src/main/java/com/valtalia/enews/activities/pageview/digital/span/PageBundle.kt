package com.valtalia.enews.activities.pageview.digital.span

import android.view.View
import android.widget.FrameLayout
import app.pageview.IssueWebViewClient
import com.artifex.mupdf.viewer.DocumentContainer

/**
 * The views of one page of a span: its frame, and either the PDF document (attached once the file
 * is there) or the web view of an XHTML page with its client; the preview stands in meanwhile.
 */
class PageBundle(
    val layout: FrameLayout,
    val webView: PageWebView?,
    val webClient: IssueWebViewClient?,
    var fitToWidth: Boolean,
) {
    var documentContainer: DocumentContainer? = null
    var previewView: View? = null
}
