/*
 * Drives the stories feed by handing one fixed SectionItem to BaseSectionFeedViewModel. init
 * clears the list for that section, and loadMore asks for the next page of the same section. The
 * view model also holds the selected video and a showConfetti flag that the screen collects.
 */
package sg.com.selsadex.appbt.views.bnavigation.visualstories

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.BaseSectionFeedViewModel
import sg.com.selsadex.appbt.views.feed.FeedService
import sg.com.selsadex.composescreen.card.model.VideoData
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.network.SectionType

class VisualStoriesViewModel(
    feedDataLoader: FeedService,
    typeParser: ComposeCardParser,
    val selectedVideoData: VideoData
) : BaseSectionFeedViewModel(feedDataLoader, typeParser) {

    private val _showConfetti = MutableStateFlow(false)
    val showConfetti: StateFlow<Boolean> = _showConfetti

    /** Set when the stories are loaded again from their first page (a pull to refresh). */
    val refreshing = MutableStateFlow(false)

    /**
     * visualStoriesSection is a getter with no backing field, so calling it here works even though
     * it is declared below init.
     */
    init {
        loadVisualStoriesSection()
    }

    fun loadVisualStoriesSection() {
        clearDataList(visualStoriesSection)
    }

    /** The next page of the stories. */
    fun loadMore() = requestFeedOnScroll(visualStoriesSection)

    /**
     * Builds a new SectionItem on each access, so each call passes an equal but separate instance.
     */
    private val visualStoriesSection get() = SectionItem(
        name = "Visual Stories",
        feed = "feed/special_section/tm/videos/visual-stories",
        type = SectionType.FULL_PATH.type,
        level = 1
    )
}
