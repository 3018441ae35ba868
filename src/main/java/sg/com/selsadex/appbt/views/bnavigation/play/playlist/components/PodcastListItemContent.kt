/*
 * A four-argument item lambda that serves either a lazy grid or a pager, with kind choosing which,
 * and reads its untyped constructor fields differently in each branch. For kind 0, source must be
 * a PodcastsLoaded listing, items a card-drawing Function3, hostState a PodcastState and
 * onLongClick a Function2; that branch builds a QUEUED PodcastCardItemData for the index. For any
 * other kind, source must be a NavController, items an ArrayList of WidgetCategoryCard, hostState
 * a PagerState and onLongClick a Function1, and the page is drawn by WidgetCategoryPage. A field
 * of the wrong type fails with ClassCastException when its branch runs.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.navigation.NavController
import sg.com.selsadex.appbt.inapppurchase.productslist.view.IntCallback
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastsLoaded
import sg.com.selsadex.appbt.views.podcast.PodcastState
import sg.com.selsadex.appbt.views.webView.WebViewActionHandler
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.PageMatchSupplier
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.WidgetCategoryPage
import sg.com.selsadex.podcast.data.model.PodcastType
import app.feed.model.WidgetCategoryCard

// kind 0 renders a queued podcast grid item, any other value a widget category pager page.
class PodcastListItemContent(
    private val source: Any,
    private val items: Any,
    private val selectedIndex: Int,
    private val hostState: Any,
    private val onItemClick: Function1<*, *>,
    private val onLongClick: Function<*>,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * Returns Unit in every case; the kind 0 path returns early when the composer skips the cell.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, flagsArg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = scopeArg as LazyGridItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                var dirty = (flagsArg as Number).toInt()
                // Fills in 0x20 or 0x10 from the index's change state only when the caller left
                // both bits of 0x30 clear.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
                }
                // Skips only when the masked flags equal 0x90 and the composer allows skipping.
                if ((dirty and 0x91) == 0x90 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // source must be a PodcastsLoaded listing, or this cast throws; an index outside
                // the list fails at get.
                val podcastList = (source as PodcastListingBase) as PodcastsLoaded
                val item = podcastList.podcasts.get(index)
                val thumbnailUrl = item.posterImage
                val screenId = item.podcastId
                val title = item.title
                val description = item.publicationTime
                val podcastType = PodcastType.QUEUED
                // With selectedIndex 2, only the item at index 2 gets isPlayingNext true; a
                // selectedIndex outside the list marks no item.
                val isQueued = index == selectedIndex
                val duration = item.durationSeconds
                composer.startReplaceableGroup(1518327365)
                val invalid = composer.changed(onItemClick) or (dirty and 0x70 == 0x20)
                val remembered = composer.rememberedValue()
                val value = if (invalid || remembered === Composer.Empty) {
                    // Rebuilt when onItemClick changes or the index flag is 0x20, so the wrapper
                    // always captures the current index; this class passes code 2, where the grid
                    // class passes 1 or 3.
                    val created = IntCallback(index, 2, onItemClick)
                    composer.updateRememberedValue(created)
                    created
                } else {
                    remembered
                }
                val onItemClick = value as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1518331851)
                // In this branch, onLongClick must be a Function2; the remembered action uses code
                // 1 and is rebuilt on a new callback or index.
                val invalid1 = composer.changed(onLongClick as Function2<*, *, *>) or (dirty and 0x70 == 0x20)
                val remembered1 = composer.rememberedValue()
                val value1 = if (invalid1 || remembered1 === Composer.Empty) {
                    val created = PodcastTypeClickAction(onLongClick as Function2<*, *, *>, index, 1)
                    composer.updateRememberedValue(created)
                    created
                } else {
                    remembered1
                }
                val onMenuClick = value1 as () -> Unit
                composer.endReplaceableGroup()
                // The item-click wrapper is passed as onRemove and the long-click action as
                // onPlay; playerState needs hostState to be a PodcastState.
                val itemData = PodcastCardItemData(
                    posterImage = thumbnailUrl,
                    podcastId = screenId,
                    title = title,
                    publicationTime = description,
                    duration = duration,
                    playerState = hostState as PodcastState,
                    onRemove = onItemClick,
                    onPlay = onMenuClick,
                    podcastType = podcastType,
                    isPlayingNext = isQueued
                )
                (items as Function3<PodcastCardItemData, Composer, Int, Unit>).invoke(itemData, composer, 0)
            }
            else -> {
                // The pager branch has no early skip check; the flags are used only to decide
                // whether the page-match supplier is rebuilt.
                val scope = scopeArg as PagerScope
                val pageNumber = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (flagsArg as Number).toInt()
                // floorMod wraps any page number into the list, with selectedIndex as the modulus:
                // page 7 with 3 cards gives card 1, and page -1 gives card 2. A selectedIndex of 0
                // throws ArithmeticException.
                val widgetCategoryCard = (items as ArrayList<WidgetCategoryCard>)[Math.floorMod(pageNumber, selectedIndex)]
                val modifier = Modifier
                composer.startReplaceableGroup(2100976203)
                // The graphics-layer handler is rebuilt only when hostState changes, and it keeps
                // the number 5 it was built with.
                val invalid = composer.changed(hostState)
                val remembered = composer.rememberedValue()
                val value = if (invalid || remembered === Composer.Empty) {
                    val created = WebViewActionHandler(hostState as PagerState, 5)
                    composer.updateRememberedValue(created)
                    created
                } else {
                    remembered
                }
                val onApplySemantics = value as GraphicsLayerScope.() -> Unit
                composer.endReplaceableGroup()
                val semanticModifier = modifier.graphicsLayer(onApplySemantics)
                composer.startReplaceableGroup(2100998191)
                // Traced from the flags: with 0, (0 xor 0x30) > 0x20 holds, so the composer is
                // asked whether pageNumber changed. With 0x20, the second test holds and the
                // supplier is rebuilt. With 0x10, neither test holds, so only a new hostState
                // rebuilds it.
                val invalid1 = ((changed and 0x70 xor 0x30) > 0x20 && composer.changed(pageNumber) || (changed and 0x30) == 0x20) or composer.changed(hostState)
                val remembered1 = composer.rememberedValue()
                val value1 = if (invalid1 || remembered1 === Composer.Empty) {
                    val created = PageMatchSupplier(pageNumber, hostState as PagerState)
                    composer.updateRememberedValue(created)
                    created
                } else {
                    remembered1
                }
                // The supplier is called later for a Boolean that compares this pageNumber with
                // the pager state.
                val pageNumberProvider = value1 as () -> Boolean
                composer.endReplaceableGroup()
                // onItemClick is passed straight through, unlike kind 0, which wraps it.
                // onLongClick must be a Function1 here, and 0 is passed as the flags argument.
                WidgetCategoryPage(
                    navController = source as NavController,
                    cat = widgetCategoryCard,
                    modifier = semanticModifier,
                    pageNumberProvider = pageNumberProvider,
                    onClick = onItemClick,
                    onLongClick = onLongClick as Function1<*, *>,
                    composer,
                    0
                )
            }
        }
        return Unit
    }
}
