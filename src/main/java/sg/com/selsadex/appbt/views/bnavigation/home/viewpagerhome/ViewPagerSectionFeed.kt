/*
 * Section-feed view model that turns a picked SectionItem into feed state. Plain section types
 * reset the list for that section, while a menu builds its rows locally from the item itself.
 * Those rows land in both uiStateFlow and the inherited data list, which are exposed as feedState
 * and pinnedItems.
 */
package sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome

import viewutils.ViewFinder
import rewards.container.DefaultContainer
import app.models.tm.DataState
import app.models.tm.FeedListingData
import app.content.MenuItemSection
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.SectionMenuRows
import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.BaseSectionFeedViewModel
import sg.com.selsadex.appbt.views.feed.FeedService
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.network.SectionType

class ViewPagerSectionFeed(
    feedService: FeedService,
    composeCardParser: ComposeCardParser
) : BaseSectionFeedViewModel(feedService, composeCardParser) {

    fun handleSectionItem(sectionItem: SectionItem) {
        // The type is lower-cased before matching; a type equal to none of the four constants
        // leaves the feed as it is.
        when (sectionItem.type.lowercase()) {
            SectionType.SPECIAL_SECTION.type, SectionType.FULL_PATH.type, SectionType.SECTION.type -> {
                clearDataList(sectionItem)
            }

            SectionType.MENU.type -> {
                val list = arrayListOf<FeedListingData>()
                // The first row, with id "header", holds the cards that ViewFinder builds from the
                // menu item; the flattened menu rows follow it.
                list.add(
                    FeedListingData(
                        id = "header",
                        container = DefaultContainer(
                            cards = ViewFinder.buildCards(
                                MenuItemSection(
                                    sectionItem
                                )
                            )
                        )
                    )
                )

                val sectionData = arrayListOf<FeedListingData>()
                SectionMenuRows.flattenSectionItems(sectionData, sectionItem)


                list.addAll(sectionData)

                // The state flow and the data list both receive the same list.
                uiStateFlow.value = DataState(list)
                setDataList(list)
            }
        }
    }

    /** The feed's load state (uiStateFlow). */
    val feedState get() = uiStateFlow

    /** The feed's rows (sectionStateList). */
    val pinnedItems: List<FeedListingData> get() = sectionStateList

}
