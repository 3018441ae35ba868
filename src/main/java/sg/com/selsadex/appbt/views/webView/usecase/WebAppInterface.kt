/*
 * Takes messages from JavaScript in a WebView page and turns them into native actions. callNative
 * first handles a few plain command strings. It parses any other string with Gson into a Location
 * and acts on each non-null field of that Location in a fixed order, so one message can trigger
 * several actions. Navigation, full-screen changes and URL opening go through the WebViewCallback
 * host. Swipe analytics go to the WebViewAnalytics injected by Koin. Text that cannot be parsed is
 * dropped without any effect.
 */
package sg.com.selsadex.appbt.views.webView.usecase

import android.webkit.JavascriptInterface
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.FeedType
import sg.com.selsadex.appbt.views.webView.WebViewAnalytics
import sg.com.selsadex.appbt.views.webView.WebViewCallback
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.platformdata.models.articles.ArticleInfo
import sg.com.selsadex.platformdata.models.articles.ArticleInfoBundle
import sg.com.selsadex.platformdata.models.network.Section
import app.database.ComposableUi

class WebAppInterface(
    val host: WebViewCallback,
) : KoinComponent {
    /**
     * Koin resolves this lazily, on first access.
     */
    private val analytics: WebViewAnalytics by inject()

    /**
     * Page JavaScript can call this method through the name under which the interface was added to
     * the WebView.
     */
    @JavascriptInterface
    fun callNative(location: String) {
        // This is fetched before parsing, and the branches below use this fragment for their
        // Context or NavController.
        val fragment = host.getFragment()
        // Three commands are ignored, and "navigate_login" only turns off full screen. Any other
        // string is treated as JSON.
        val filterText =
            when (location) {
                "navigate_setting", "navigate_sticker", "navigate_pdf" -> return
                "navigate_login" -> {
                    host.setFullScreen(false)
                    return
                }
                else -> location
            }
        val myLocation =
            try {
                // A null result, for example for the text "null", ends the call, and so does
                // malformed JSON.
                GsonInstrumentation.fromJson(Gson(), filterText, Location::class.java) ?: return
            } catch (e: JsonSyntaxException) {
                return
            }

        // The branches run from top to bottom and do not exclude each other. If both
        // open_login_page and open_register_page are set, setFullScreen(false) runs and then
        // setFullScreen(true), so full screen ends up on.
        try {
            myLocation.open_url?.let { url ->
                try {
                    host.getKoinService().value.openUrl(fragment.requireContext(), url, true)
                } catch (e: JsonSyntaxException) {
                    return
                }
            }

            // The single id is used both as the bundle's id and as a one-item ArticleInfo list,
            // with "listing" as the third argument.
            myLocation.open_article?.let { articleId ->
                ComposableUi.openArticleDetails(
                    fragment.requireContext(),
                    ArticleInfoBundle(articleId, listOf(ArticleInfo(articleId)), "listing"),
                )
            }

            myLocation.open_tag?.let { openTag ->
                val tagId = openTag.tag_id
                val tagName = openTag.tag_name

                // Only the tag name goes into the Section, and navigation uses FeedType.TAG_NAME.
                val section =
                    Section(
                        name = tagName,
                    )

                host.getSectionFeedUseCases().value.navigateToSectionFeed(
                    fragment.findNavController(),
                    section,
                    FeedType.TAG_NAME,
                )
            }

            // Only the presence of these page flags matters; their values are never read.
            myLocation.open_login_page?.let {
                host.setFullScreen(false)
            }

            myLocation.open_register_page?.let {
                host.setFullScreen(true)
            }

            myLocation.open_subscribe_page?.let {
                host.exitFullScreen()
            }

            // keyword_id is converted to Long before it is handed to the host along with the
            // keyword's name and feed.
            myLocation.open_keyword?.let { openKeyword ->
                host.navigateToKeyword(openKeyword.keyword_id.toLong(), openKeyword.keyword_name, openKeyword.keyword_feed)
            }

            myLocation.open_section?.let {
                host.navigateToSection(it.feed, it.name)
            }

            // Only events whose click_action equals the SWIPE value are tracked, and all other
            // actions are dropped.
            myLocation.send_analytic?.let {
                if (it.click_action == ClickAction.SWIPE.value) {
                    analytics.trackSwipe(it.position, it.click_category, it.click_title)
                }
            }
        } catch (e: JsonSyntaxException) {
            return
        }
    }
}
