/*
 * Regroups the feed built by the base bookmark parser so that runs of consecutive items whose
 * first card size fits a configured group become one FeedData. Each item is tested against the
 * groups in priority order. A match is folded into a shared mutable builder, and after each merge
 * the code decides whether to emit that builder, based on the next item and the group's item
 * count. Items that match no group pass through unchanged, so the output keeps the input order.
 */
package sg.com.selsadex.appbt.domains

import app.bookmarks.RoomBookmarkStorage
import app.feed.cards.BookmarkCardFeedParser
import app.feed.cards.CardDataMaker
import issue.IssueManager
import sg.com.selsadex.platformdata.enums.feed.CardType
import sg.com.selsadex.platformdata.models.cards.CardParserOptions
import sg.com.selsadex.platformdata.models.cards.CardSizes
import sg.com.selsadex.platformdata.models.cards.RegularItemGroup
import sg.com.selsadex.platformdata.models.feed.FeedComponentData
import sg.com.selsadex.platformdata.models.feed.FeedData

/**
 * Parser to handle the feed grouping data
 * */
class FeedGroupingParser(
    bookmarksDao: RoomBookmarkStorage,
    cardDataMaker: CardDataMaker,
    private val itemGroupUseCase: CardSizesMatcher,
    cardParserOptions: CardParserOptions
) :
    BookmarkCardFeedParser(
        bookmarksDao,
        cardDataMaker,
        cardParserOptions = cardParserOptions
    ) {

    override fun parseFeedComponent(feedComponentDataType: Any?): FeedComponentData {

        val defaultFeedCompData = super.parseFeedComponent(feedComponentDataType)

        // Each group pairs a primary card size with alternative sizes and a maximum item count;
        // the list is rebuilt on every call.
        fun groups(): List<RegularItemGroup> {
            return listOf(
                RegularItemGroup(
                    "Top Stories",
                    CardSizes(
                        "StandardMini",
                        "Standard"
                    ),
                    3
                ),
                RegularItemGroup(
                    "For Subscribers",
                    CardSizes(
                        "StandardMinor",
                        "Standard"
                    ),
                    2
                )
            )
        }

        val groups = groups() // Ordered by priority
        val feedList = defaultFeedCompData.feedList
        val newFeedList: MutableList<FeedData> = mutableListOf()
        // The builder starts from a default FeedData and copies its lists into mutable ones so
        // that merged items can be appended.
        var currentGroupBuilder = FeedData().let { IssueManager(id = it.id, type = it.type, listData = it.listData.toMutableList(), listItems = it.listItems.toMutableList()) }

        feedList.forEachIndexed { index, feedData ->
            var feedAdded = false
            if (groups.isNotEmpty()) {
                for (group in groups) {
                    // Only the first listData entry of each item is read, so every item needs at
                    // least one (first() throws on an empty list); the first group that matches
                    // wins.
                    if (itemGroupUseCase.hasMatchingRegular(
                            feedData.listData.first().cardSize, group.groupCardSize, group.alternativeGroupCardSizes
                        )
                    ) {
                        // The merged entry takes the id of its latest item, while its type is
                        // taken from an item only while the builder still holds CardType.DEFAULT.
                        currentGroupBuilder.id = feedData.id
                        currentGroupBuilder.type =
                            if (currentGroupBuilder.type == CardType.DEFAULT)
                                feedData.type else currentGroupBuilder.type
                        currentGroupBuilder.listItems.addAll(feedData.listItems)
                        // Only the item's first listData entry is kept, but all of its listItems
                        // are added; the group's size is counted in listData entries.
                        currentGroupBuilder.listData.add(feedData.listData.first())
                        feedAdded = true
                        break
                    }
                }
            }

            if (feedAdded) {
                val lastListData = currentGroupBuilder.listData.lastOrNull()
                val cardSize = lastListData?.cardSize

                val shouldBuildGroup = if (cardSize != null) {
                    // The group is looked up again from the last added size, this time without
                    // alternatives; if none matches, the elvis below emits the builder at once.
                    val currentGroupKey = groups.firstOrNull {
                        itemGroupUseCase.hasMatchingRegular(cardSize, it.groupCardSize, emptyList())
                    }

                    currentGroupKey?.let { matchedGroup ->
                        when {
                            currentGroupBuilder.listData.isEmpty() -> false
                            index == feedList.size - 1 -> true
                            else -> {
                                // Keep collecting while the next item fits this group and the group is not full
                                val nextItem = feedList.getOrNull(index + 1)
                                // Emits when the next item does not fit this group or the builder
                                // already holds groupItemCount entries. For example, with Top
                                // Stories (count 3) and four fitting items in a row, the third
                                // merge reaches 3 and is emitted, and the fourth starts a new
                                // builder.
                                !((nextItem == null ||
                                        itemGroupUseCase.hasMatchingRegular(
                                            nextItem.listData.first().cardSize, matchedGroup.groupCardSize, matchedGroup.alternativeGroupCardSizes
                                        )) && currentGroupBuilder.listData.size != matchedGroup.groupItemCount)
                            }
                        }
                    } ?: true
                } else {
                    true
                }

                if (shouldBuildGroup) {
                    newFeedList.add(
                        FeedData(
                            id = currentGroupBuilder.id,
                            type = currentGroupBuilder.type,
                            listData = currentGroupBuilder.listData,
                            listItems = currentGroupBuilder.listItems
                        )
                    )
                    // A fresh builder keeps later merges out of the group just emitted.
                    currentGroupBuilder = FeedData().let { IssueManager(id = it.id, type = it.type, listData = it.listData.toMutableList(), listItems = it.listItems.toMutableList()) }
                }
            } else {
                newFeedList.add(feedData)
            }
        }

        defaultFeedCompData.feedList = newFeedList

        return defaultFeedCompData
    }
}
