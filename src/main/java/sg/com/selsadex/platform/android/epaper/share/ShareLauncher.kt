/*
 * Bridges app sharing callbacks to a dialog activity by sending an intent that carries the URI to
 * share. Both share entry points funnel into startDialogActivity. shareFile first rewrites the URI
 * so that its '+…html' tail names the chosen article, which is the format DialogViewModel later
 * parses.
 */
package sg.com.selsadex.platform.android.epaper.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.article.Article
import app.article.Issue2
import handler.BaseShareHandler
import app.sharing2.SharingHandler

class ShareLauncher(private val appFlavor: String = "tm") : BaseShareHandler(), SharingHandler {
    val intent: Intent? = null

    override fun shareViaIntent(issue: Issue2?, context: Context?, uriContentToShare: Uri?) {
        startDialogActivity(issue, context, uriContentToShare)
    }

    override fun shareFile(
        context: Context?,
        issue: Issue2?,
        pageDetail: Article?,
        articleDetail: Article?,
        uriContentToShare: Uri?
    ) {
        if(uriContentToShare == null) return
        // Example: '.../p1+A12.html' with article id 'B7' becomes '.../p1+B7.html'; a URI with no
        // '+' gets '+B7.html' appended to the whole string.
        val uri = if (articleDetail?.id.orEmpty().isNotEmpty()) {
            Uri.parse("${uriContentToShare.toString().substringBefore("+")}+${articleDetail?.id}.html")
        } else {
            uriContentToShare
        }

        startDialogActivity(issue, context, uri)
    }

    fun startDialogActivity(issue: Issue2?, context: Context?, uriContentToShare: Uri?) {
        if (context == null || uriContentToShare == null) return

        intent?.let {
            context.startActivity(intent)
        } ?: run {
            Intent().apply {
                // The action string includes appFlavor (default 'tm'), so it differs per flavor.
                action = "com.DialogActivity.$appFlavor"
                putExtra("contentUriToShare", uriContentToShare)
                issue?.let { putExtra("contentUriDate", it.issueDate) }
                issue?.let { putExtra("publicationName", it.publicationName) }
                // If no activity resolves the action, the share is dropped without any error.
                if (resolveActivity(context.packageManager) != null) {
                    context.startActivity(this)
                }
            }
        }
    }
}
