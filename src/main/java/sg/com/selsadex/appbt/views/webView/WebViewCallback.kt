package sg.com.selsadex.appbt.views.webView

import androidx.navigation.fragment.findNavController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.FeedType
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedNavigator
import sg.com.selsadex.appbt.views.webView.usecase.WebViewFullScreenControls
import sg.com.selsadex.platformdata.models.network.Keyword
import sg.com.selsadex.platformdata.models.network.Section

/**
 * What a web page in [fragment] can ask of the app through its script bridge: open links,
 * sections and keyword feeds, and show the page full screen (for the login and register pages).
 */
class WebViewCallback(private val fragment: WebViewFragment) : KoinComponent, WebViewFullScreenControls {

    private val webViewUtil: Lazy<WebViewUtil> = inject()

    private val sectionFeedNavigator: Lazy<SectionFeedNavigator> = inject()

    fun getFragment(): WebViewFragment = fragment

    fun getKoinService(): Lazy<WebViewUtil> = webViewUtil

    fun getSectionFeedUseCases(): Lazy<SectionFeedNavigator> = sectionFeedNavigator

    override fun setFullScreen(fullScreen: Boolean) {
        fragment.fullScreen = fullScreen
    }

    override fun exitFullScreen() {
        fragment.fullScreen = false
    }

    fun navigateToKeyword(keywordId: Long, keywordName: String, keywordFeed: String) {
        val section = Section(name = keywordName, feed = keywordFeed, keyword = Keyword(keywordId, keywordName, feed = keywordFeed))
        sectionFeedNavigator.value.navigateToSectionFeed(fragment.findNavController(), section, FeedType.KEYWORD)
    }

    fun navigateToSection(feed: String, name: String) {
        sectionFeedNavigator.value.navigateToSectionFeed(fragment.findNavController(), Section(feed = feed, name = name), FeedType.DEFAULT)
    }
}
