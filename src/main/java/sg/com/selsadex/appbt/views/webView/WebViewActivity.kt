/*
 * Hosts a WebView screen whose view state lives in the injected WebViewStateHandler presenter.
 * onCreate first fills the presenter with the binding and this activity, and only then reads them
 * back. It then reads the URL, title and analytics extras from the intent, adds the podcast player
 * fragment and forwards podcast queue and loading updates to the presenter. onDestroy stops
 * podcast listening and clears the binding the presenter holds.
 */
package sg.com.selsadex.appbt.views.webView

import android.os.Bundle
import androidx.fragment.app.commit
import app.dispatch.ObserverDispatcher
import databinding.ArticleDetailsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.VisibleScreenViewModel
import sg.com.selsadex.android.card.utils.LinkTrackingWebViewClient
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.domains.addMobWebviewParam
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlayerFragment
import sg.com.selsadex.appbt.views.details.ArticleDetailsUrlClient
import sg.com.selsadex.appbt.views.details.fragments.FullscreenVideoChromeClient
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.platformdata.enums.VisibleScreen

class WebViewActivity : BaseActivity() {
    /**
     * Unlike the other view models, this property holds the Lazy itself rather than delegating
     * with by, so the analytics extra reaches it through .value.
     */
    val analyticsViewModel = viewModel<WebViewViewModel>()
    private val presenter by inject<WebViewStateHandler>()
    private val podcastViewModel by viewModel<PodcastViewModel>()
    private val screenViewModel by viewModel<VisibleScreenViewModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding and activity must be on the presenter before any later step, because every later
        // step reads them back through presenter.binding or presenter.activity.
        presenter.run {
            binding = ArticleDetailsBinding.inflate(layoutInflater)
            activity = this@WebViewActivity
        }
        setContentView(presenter.binding?.root)

        // Without this extra, the WebView is left unconfigured and nothing is loaded.
        intent.getStringExtra("KEY_DEEPLINK_URL")?.let { url ->
            presenter.binding?.webView?.apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // The fullscreen video client is set only when presenter.activity is non-null.
                presenter.activity?.let { activity ->
                    webChromeClient = FullscreenVideoChromeClient(this, activity)
                }
                // The newsletter sign-up page is handled by a client of its own
                webViewClient = if ("https://www.newsdaily.example/newsletter/sign-up?mobwebview=true" == url) {
                    LinkTrackingWebViewClient()
                } else {
                    ArticleDetailsUrlClient(presenter)
                }
                // The raw extra is used for the comparison above, while the loaded URL is first
                // passed through addMobWebviewParam.
                loadUrl(url.addMobWebviewParam())
            }
        }

        intent.getStringExtra("KEY_DEEPLINK_TITLE")?.let { title ->
            presenter.binding?.let { it.detailScreen.titleText.text = title }
        }

        intent.getStringExtra("KEY_ANALYTIC_INFO")?.let { analyticValue ->
            analyticsViewModel.value.analyticManager.setAnalyticInfo(analyticValue)
        }

        presenter.binding?.let {
            // The on-screen back button takes the same path as the system back action.
            it.detailScreen.backButton.setOnClickListener {
                onBackPressed()
            }
        }

        presenter.fragmentManager = supportFragmentManager
        presenter.fragmentManager?.apply {
            // FragmentManager restores added fragments after recreation, so the tag check keeps a
            // second player from being stacked on the restored one.
            if (findFragmentByTag("PODCAST_PLAYER_FRAGMENT") == null) {
                commit {
                    add(
                        R.id.bottomSheetdetail,
                        PodcastPlayerFragment().apply {
                            arguments = Bundle().apply {
                                // The player starts collapsed.
                                putBoolean("PodcastPlayerFragment.is_expanded", false)
                            }
                        },
                        "PODCAST_PLAYER_FRAGMENT"
                    )
                }
            }
        }

        podcastViewModel.setupTextToSpeech()

        podcastViewModel.observeQueue(this@WebViewActivity, ObserverDispatcher(presenter))
        // Marks this activity as the visible screen.
        screenViewModel.visibleScreen.value = VisibleScreen.WebViewActivity
        podcastViewModel.observeQueue(this@WebViewActivity) { queue ->
            presenter.onQueueChanged(queue)
        }
        podcastViewModel.isLoading.observe(this@WebViewActivity) { isLoading ->
            presenter.showLoading(isLoading)
        }
    }

    override fun onDestroy() {
        // The binding is cleared before super.onDestroy, so the presenter no longer references
        // this activity's view tree.
        podcastViewModel.stopListening()
        presenter.binding = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
