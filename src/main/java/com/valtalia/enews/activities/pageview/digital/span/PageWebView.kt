package com.valtalia.enews.activities.pageview.digital.span

import android.content.Context
import android.webkit.WebView

/** The web view that shows a page given as XHTML. */
open class PageWebView(context: Context) : WebView(context)
