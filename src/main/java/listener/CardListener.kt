package listener

import app.card.CardCallbacks
import app.content.PodcastData2
import sg.com.selsadex.composescreen.model.SectionItem

/**
 * The callbacks of a feed screen (home, media, section feeds): its cards' callbacks, and those of
 * the screen around them. A screen that has no use for one leaves it as it is.
 */
interface CardListener : CardCallbacks {

    /**
     * A section link in the feed (not a tab) was tapped.
     */
    fun onSectionNavigate(item: SectionItem) {}

    fun onPodcastDownloadClick(podcastCardData: PodcastData2) {}

    /**
     * The tab bar's selection changed (also for the first selection).
     */
    fun onSectionSelected(item: SectionItem) {}

    /**
     * The reader pulled to refresh; the screen reloads through its own refresh callback.
     */
    fun onSwipeRefresh() {}
}
