package sg.com.selsadex.appbt.views.details.seamlesslogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import events.UiEvent
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.webView.WebViewPageStarted
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.ArticleDetail

/**
 * An in-app web page opened with the reader's login: the page is requested with the user's access
 * token, so a site of the publication shows the signed-in view without asking again.
 */
class SeamlessLoginWebViewActivity : Activity(), SeamlessLoginViewImpl {

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = SeamlessLoginWebViewClient(this, this)
        setContentView(webView)
        val url = intent.getStringExtra(EXTRA_URL) ?: return finish()
        val accessToken = intent.getStringExtra(EXTRA_ACCESS_TOKEN).orEmpty()
        // A logged-out reader has no token: the page opens as for anyone.
        val headers = if (accessToken.isEmpty()) emptyMap() else mapOf("Authorization" to "Bearer $accessToken")
        webView.loadUrl(url, headers)
    }

    /**
     * The client reports a page that failed to load (or is no web address) as WebViewPageStarted:
     * the reader is told.
     */
    override fun handleEvent(event: UiEvent) {
        if (event is WebViewPageStarted) {
            Toast.makeText(this, R.string.something_went_wrong_please_try_again, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /** The flags every launch adds to its intent. */
        const val DEFAULT_FLAGS: Int = Intent.FLAG_ACTIVITY_NEW_TASK

        const val EXTRA_URL = "url"
        const val EXTRA_ACCESS_TOKEN = "access_token"

        /**
         * Opens [url] with the reader's [accessToken]. The callers also name where it is opened
         * from (a section, a campaign, an article); the page itself does not depend on them.
         */
        @JvmStatic
        fun launch(
            context: Context,
            url: String,
            accessToken: String,
            containerName: String? = null,
            fromCampaign: Boolean = false,
            articleDetail: ArticleDetail? = null,
            articleData: ArticleData? = null,
        ) {
            val intent = Intent(context, SeamlessLoginWebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_ACCESS_TOKEN, accessToken)
                .addFlags(DEFAULT_FLAGS)
            context.startActivity(intent)
        }
    }
}
