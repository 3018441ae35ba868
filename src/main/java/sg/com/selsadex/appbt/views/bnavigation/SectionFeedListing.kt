/*
 * Fixes the shared article feed click handling to SECTION_FEED_LISTING; one BookmarksViewModel
 * type serves as feed data, bookmark and analytics listener.
 */
package sg.com.selsadex.appbt.views.bnavigation

import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.ui.bookmark.BookmarksViewModel

class SectionFeedListing(
    baseFragment: BaseFragment,
    feedDataProvider: BookmarksViewModel,
    bookmarkClickListener: BookmarksViewModel,
    analyticListener: BookmarksViewModel
) : BaseArticleFeedClickListeners(
    baseFragment, feedDataProvider, bookmarkClickListener,
    analyticListener,FeedClickEvent.SECTION_FEED_LISTING
)
