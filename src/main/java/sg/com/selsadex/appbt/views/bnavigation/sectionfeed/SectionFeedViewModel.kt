package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import java.util.Locale
import org.koin.core.component.inject
import sg.com.selsadex.appbt.views.details.ArticleAnalyticBase
import sg.com.selsadex.appbt.views.feed.FeedService
import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.network.SectionType

internal class SectionFeedViewModel(
    feedDataLoader: FeedService,
    typeParser: ComposeCardParser,
    @JvmField val sectionItem: SectionItem,
    val analyticsFrom: String,
    val feedType: Int
) : BaseSectionFeedViewModel(feedDataLoader, typeParser) {
    var searchKeyword: String = ""
    val viewModel : ArticleAnalyticBase by inject()
    init {
        // Lowercased with Locale.ROOT so matching against the SectionType values does not depend
        // on the device locale.
        val typeLowerCase= sectionItem.type.lowercase(Locale.ROOT)
        // Only these four types load on creation; any other type leaves the feed unloaded until it
        // is refreshed.
        when (typeLowerCase) {
            SectionType.FULL_PATH.type,
            SectionType.SPECIAL_SECTION.type,
            SectionType.SECTION.type,
            SectionType.TAGNAME.type ->
                clearDataList(sectionItem)
        }

        // Keyword feeds take over the search keyword from the analytics view model
        if (feedType == FeedType.KEYWORD.value) {
            // The current keyword takes priority over the last one; if both are empty,
            // searchKeyword keeps its initial value.
            if (viewModel.analyticsData.searchKeyword.isNotEmpty()) {
                searchKeyword = viewModel.analyticsData.searchKeyword
            } else if (viewModel.analyticsData.lastSearchKeyword.isNotEmpty()) {
                searchKeyword = viewModel.analyticsData.lastSearchKeyword
            }

            // Keyword_ - [search_keyword]
            val keyword = sectionItem.name
            // A blank name leaves the screen name unchanged; a name of "AI" gives "Keyword_AI".
            if (keyword.isNotBlank()) {
                viewModel.analyticsData.setScreenName("Keyword_$keyword")
            }
        }
    }

    /** The section's next page, after the last page read (the feed's load more and retry). */
    fun loadNextPage(item: SectionItem) = requestFeedOnScroll(item)

    /** The section again from its first page (pull to refresh). */
    fun refresh(item: SectionItem) = clearDataList(item)
}
