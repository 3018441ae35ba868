/*
 * Renders one entry of a lazy listing, choosing the layout from the runtime type of the entry's
 * container. The renderer is the item-content function itself. Given the lazy item scope and an
 * index, it uses the changed flags to decide whether the entry can be skipped. Otherwise it looks
 * up items[index] and dispatches on its container. Most container types go to a ListingContainers
 * routine, along with a test tag and a card-content lambda built from ListingCardRenderer,
 * DiscoverLambda or CardLambdas. The portrait video case instead builds a column node by hand,
 * holding an optional section title and a horizontal pager. Every branch opens and closes its own
 * replace group inside one outer group, so the composer's group nesting stays balanced.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.screen.listing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import cards.CardLambdas
import app.models.tm.AutoplayState
import app.models.tm.FeedListingData
import app.card.CardCallbacks
import app.content.PodcastData2
import nodes.ComposeNodes
import playlist.PlaylistCards
import rewards.container.CarouselContainer
import rewards.container.DefaultContainer
import rewards.container.HorizontalListingContainer
import rewards.container.MyPlaylistContainer
import rewards.container.PortraitVideoContainer
import rewards.container.StackedListContainer
import rewards.container.StackedSwipeContainer
import rewards.container.StoriesCarouselContainer
import sg.com.selsadex.composescreen.screen.discover.DiscoverLambda
import sg.com.selsadex.composescreen.screen.listing.containers.ListingContainers
import app.theme.AppTheme
import app.theme.SpacingDimensions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.compose.read
import app.compose.compose
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.currentComposer

/**
 * Holds the full item list and the callbacks shared by all entries; index must lie within items,
 * because items[index] throws otherwise.
 */
class CompactListingItemRenderer(
    private val items: List<FeedListingData>,
    private val onPlaylistClick: () -> Unit,
    private val cardListener: CardCallbacks?,
    private val downloadedPodcasts: List<PodcastData2>,
    private val videoState: AutoplayState
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Bits 1-2 of changed describe itemScope: when the caller leaves them 0, the composer is
        // asked and adds 4 if it changed or 2 if not; otherwise the caller's bits are kept.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 4-5 get the same treatment for index, adding 32 if it changed or 16 if not.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip when neither the scope nor the index changed.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An out-of-range index throws here, before any group is opened.
            val item = items[index]
            val composerImpl = composer
            // Outer group around the whole dispatch; it stays open until after whichever inner
            // group ran.
            composerImpl.startReplaceGroup(930091961)
            val modifier = Modifier
            // Branches pass on the smart-cast container, but the pager's page count below reads
            // item.container again.
            when (val container = item.container) {
                is MyPlaylistContainer -> {
                    composerImpl.startReplaceGroup(929981817)
                    // The playlist card receives only the click callback; cardListener and
                    // videoState are not passed to it.
                    PlaylistCards.MyPlaylistCard(0, 1, onPlaylistClick, composerImpl, null)
                    composerImpl.endReplaceGroup()
                }

                is DefaultContainer -> {
                    composerImpl.startReplaceGroup(930133624)
                    // Default containers take horizontal padding from the theme's spacing
                    // composition local, and a DiscoverLambda over the downloaded podcasts renders
                    // their cards.
                    ListingContainers.renderStackedCards(
                        container,
                        cardListener,
                        modifier
                            .testTag("DEFAULT_CONTAINER")
                            .padding(
                                horizontal = (composerImpl.consume(AppTheme.LocalSpacing) as SpacingDimensions)
                                    .horizontalPadding
                            ),
                        composableLambda(composerImpl, -1837656778, true, DiscoverLambda(downloadedPodcasts, 1, cardListener, videoState)),
                        composerImpl,
                        3072
                    )
                    composerImpl.endReplaceGroup()
                }

                is PortraitVideoContainer -> {
                    composerImpl.startReplaceGroup(931019821)
                    // Column-style policy: children are stacked from the top and aligned to the
                    // start, with no spacing between them.
                    val measurePolicy = composerImpl.read { columnMeasurePolicy(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) }
                    // The key hash, composition locals and materialized modifier are read before
                    // the node starts, so they describe this position in the tree.
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composerImpl.materialize(modifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    // Opens the layout node; everything composed up to endNode becomes its
                    // children.
                    composerImpl.startReusableNode()
                    // A node is created when the content is first inserted; on recomposition the
                    // existing node is reused and only updated.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // Each Updater set applies a property to the node, and does so only when
                    // inserting or when the value differs from the one last set.
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompoundKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is pushed to the node only on insertion or when it differs from
                    // the remembered value.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        ComposeNodes.updateCompoundKeyHash(
                            compoundKeyHash,
                            composerImpl,
                            compoundKeyHash,
                            setCompoundKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)
                    // The optional title sits in its own group, so a title appearing or
                    // disappearing does not shift the slots used by the pager below.
                    composerImpl.startReplaceGroup(-527813963)
                    val title = container.titleData
                    if (title != null) {
                        ListingCards.SectionTitle(
                            title,
                            cardListener,
                            modifier.padding(
                                horizontal = (composerImpl.consume(AppTheme.LocalSpacing) as SpacingDimensions)
                                    .horizontalPadding
                            ),
                            composerImpl,
                            0,
                            0
                        )
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(-527794221)
                    // changedInstance compares by identity, so any new item object rebuilds the
                    // page-count lambda, even one equal to the old object.
                    val itemChanged = composerImpl.changedInstance(item)
                    var pageCount = composerImpl.rememberedValue()
                    if (itemChanged || pageCount === androidx.compose.runtime.Composer.Empty) {
                        // The lambda reads the card count on every call, so the pager follows the
                        // current size of item.container.cards.
                        pageCount = { item.container.cards.size }
                        composerImpl.updateRememberedValue(pageCount)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val pageCountProvider = pageCount as () -> Int
                    composerImpl.endReplaceGroup()
                    // The pager starts on page 0 with offset 0, and its page count comes from the
                    // remembered provider.
                    val pagerState = composerImpl.read { rememberPagerState(0, 0f, pageCountProvider) }
                    val pagerModifier =
                        modifier
                            .testTag("HORIZONTAL_PAGER")
                            .padding(
                                top = (composerImpl.consume(AppTheme.LocalSpacing) as SpacingDimensions).sectionSpacing
                            )
                    // Each page invokes this DiscoverLambda over the item with the page number and
                    // changed 0, so no argument is reported as unchanged.
                    val pageContent = composableLambda(composerImpl, 54091199, true, DiscoverLambda(item, 2, cardListener, videoState))
                    composerImpl.compose { HorizontalPager(pagerState, pagerModifier) { page -> pageContent(this, page, currentComposer, 0) } }
                    // Closes the node opened by startReusableNode; it must come before this
                    // branch's endReplaceGroup to keep the nesting intact.
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                }

                is StackedListContainer -> {
                    // The stacked list, horizontal listing, carousel and stories carousel branches
                    // differ only in test tag, ListingContainers routine and ListingCardRenderer
                    // kind, which runs 0 to 3 in that order.
                    composerImpl.startReplaceGroup(932503822)
                    val taggedModifier = modifier.testTag("STACKED_LIST_CONTAINER")
                    val listener = cardListener
                    ListingContainers.renderListCards(
                        container,
                        listener,
                        taggedModifier,
                        composableLambda(composerImpl, -578124324, true, ListingCardRenderer(listener, videoState, 0)),
                        composerImpl,
                        3456
                    )
                    composerImpl.endReplaceGroup()
                }

                is HorizontalListingContainer -> {
                    composerImpl.startReplaceGroup(933191340)
                    val taggedModifier = modifier.testTag("HORIZONTAL_LISTING_CONTAINER")
                    val listener = cardListener
                    ListingContainers.renderFeaturedCard(
                        container,
                        listener,
                        taggedModifier,
                        composableLambda(composerImpl, -1283354696, true, ListingCardRenderer(listener, videoState, 1)),
                        composerImpl,
                        3456
                    )
                    composerImpl.endReplaceGroup()
                }

                is CarouselContainer -> {
                    composerImpl.startReplaceGroup(933809480)
                    val taggedModifier = modifier.testTag("CAROUSEL_CONTAINER")
                    val listener = cardListener
                    ListingContainers.renderSingleCard(
                        container,
                        listener,
                        taggedModifier,
                        composableLambda(composerImpl, -2108625193, true, ListingCardRenderer(listener, videoState, 2)),
                        composerImpl,
                        3456
                    )
                    composerImpl.endReplaceGroup()
                }

                is StoriesCarouselContainer -> {
                    composerImpl.startReplaceGroup(934408338)
                    val taggedModifier = modifier.testTag("STORIES_CAROUSEL_CONTAINER")
                    val listener = cardListener
                    ListingContainers.renderTitleCard(
                        container,
                        listener,
                        taggedModifier,
                        composableLambda(composerImpl, 1098685773, true, ListingCardRenderer(listener, videoState, 3)),
                        composerImpl,
                        3456
                    )
                    composerImpl.endReplaceGroup()
                }

                is StackedSwipeContainer -> {
                    composerImpl.startReplaceGroup(935024866)
                    val taggedModifier = modifier.testTag("STACKED_SWIPE_CONTAINER")
                    val listener = cardListener
                    // Swipe stacks are the only branch that builds its card content from
                    // CardLambdas.
                    ListingContainers.renderSwipeableCards(
                        container,
                        listener,
                        taggedModifier,
                        composableLambda(composerImpl, -333970225, true, CardLambdas(8, listener, videoState)),
                        composerImpl,
                        3456
                    )
                    composerImpl.endReplaceGroup()
                }

                else -> {
                    // Other container types draw nothing but still open and close an empty group
                    // under their own key, so the nesting is the same for every branch.
                    composerImpl.startReplaceGroup(935589407)
                    composerImpl.endReplaceGroup()
                }
            }
            // Closes the outer group opened before the dispatch.
            composerImpl.endReplaceGroup()
        }
    }
}
