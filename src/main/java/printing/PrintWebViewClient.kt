package printing

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import app.article3.NewArticlePageFragment

/**
 * Prints an article: once the article's page has loaded in the web view, hands it to the
 * system print service as a job named after the article.
 */
class PrintWebViewClient(val fragment: NewArticlePageFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        val context = fragment.context ?: return
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = fragment.articles?.currentArticle?.headline ?: url ?: "article"
        printManager.print(jobName, view.createPrintDocumentAdapter(jobName), PrintAttributes.Builder().build())
    }
}
