/*
 * Shows a web page in a WebView inside the article-details layout, with a back button that
 * triggers the normal back handling. The inflated binding is stored on the injected holder in
 * onCreate and set back to null in onDestroy, so the holder keeps no view once the activity is
 * gone.
 */
package sg.com.selsadex.appbt.views.login.web

import android.os.Bundle
import databinding.ArticleDetailsBinding
import org.koin.android.ext.android.inject
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.domains.addMobWebviewParam

class WebActivity : BaseActivity() {
    private val viewModel: WebLoginHolder by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.webSession = ArticleDetailsBinding.inflate(layoutInflater)


        setContentView(viewModel.webSession!!.root)

        // Without a weburl extra, the WebView stays empty, and JavaScript and DOM storage are
        // enabled only when a URL is loaded.
        intent.getStringExtra("weburl")?.let {

            viewModel.webSession!!.webView.settings.javaScriptEnabled = true
            viewModel.webSession!!.webView.settings.domStorageEnabled = true
            viewModel.webSession!!.webView.loadUrl(it.addMobWebviewParam())
        }

        viewModel.webSession!!.detailScreen.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        const val initialIndex = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.webSession = null

    }


}
