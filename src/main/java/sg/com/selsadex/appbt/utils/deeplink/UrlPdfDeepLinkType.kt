package sg.com.selsadex.appbt.utils.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import sg.com.selsadex.appbt.utils.getFileExtension
import sg.com.selsadex.appbt.views.urlPdf.UrlPdfActivity

/**
 * Router for links to a PDF file (the ".pdf" extension, which ArticleDetailInternalWebType leaves):
 * they open in UrlPdfActivity, which downloads the file and shows its pages.
 */
class UrlPdfDeepLinkType : DeepLinkHandler {

    override fun canHandle(url: String): Boolean = url.getFileExtension() == "pdf"

    override fun handleDeepLink(context: Context, url: String, from: String): Boolean {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url), context, UrlPdfActivity::class.java))
        return true
    }
}
