/*
 * Handles actions on search result cards. Section items and trending topics open through a
 * navigator taken from Koin. Card views and selection changes first run the base listener's
 * behaviour, and text actions first open the article listing. Each of these three then calls the
 * matching lambda the caller supplied.
 */
package sg.com.selsadex.appbt.views.search.listeners

import android.content.Context
import app.content.ArticleData2
import app.content.ContentData
import listener.CardListener
import app.feed.state.FeedBookmarkStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.base.composeCardParser.BaseCardListener
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.composescreen.model.SectionItem

class SearchResultListenerImpl(
    context: Context,
    feedDataStore: FeedBookmarkStore,
    private val onBookmarkClickEvent: (ArticleData2) -> Unit,
    private val onShareClickEvent: (String?) -> Unit,
    private val onArticleClickEvent: (ArticleData2, String?) -> Unit
) : BaseCardListener(context, feedDataStore, null), CardListener, KoinComponent {

    /**
     * Resolved from Koin lazily, on first use.
     */
    private val navigator by inject<NavigationCallbacks>()

    override fun onSectionItemClick(sectionItem: SectionItem) {
        navigator.openSectionItem(context, sectionItem)
    }

    override fun onCardView(articleData: ArticleData2) {
        super.onCardView(articleData)
        // The card-view event is reported through the lambda passed as onBookmarkClickEvent.
        onBookmarkClickEvent.invoke(articleData)
    }

    override fun onCardTextAction(articleData: ArticleData2, title: String?) {
        openArticleListing(articleData, title)
        onArticleClickEvent.invoke(articleData, title)
    }

    override fun onSelectionChanged(data: ContentData, selected: Boolean) {
        super.onSelectionChanged(data, selected)
        onShareClickEvent.invoke(data.title)
    }

    fun openTrendingTopic(trendingTopic: String) {
        // The topic text becomes both the code and the name of a TAGNAME section item, so it opens
        // like any other section.
        val sectionItem = SectionItem(
            code = trendingTopic,
            name = trendingTopic,
            type = "TAGNAME"
        )
        navigator.openSectionItem(context, sectionItem)
    }
}
