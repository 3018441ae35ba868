/*
 * Draws one cell of a lazy grid of loaded podcasts and serves as the item lambda the grid calls
 * with its scope, index, composer and change flags. The podcast at that index is read from
 * listingState, which must be PodcastsLoaded. Both callbacks are wrapped in per-index click
 * objects that are remembered in the composition, and the resulting PodcastCardItemData is handed
 * to itemContent to draw. The two kind branches differ only in the PodcastType, the numeric codes
 * given to IntCallback and PodcastTypeClickAction, and the group keys; hostCallback goes into each
 * card unchanged.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import sg.com.selsadex.appbt.inapppurchase.productslist.view.IntCallback
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastsLoaded
import sg.com.selsadex.appbt.views.podcast.PodcastState
import sg.com.selsadex.podcast.data.model.PodcastType

// kind 0 renders downloaded podcasts, any other value recently played ones.
class PodcastGridItemContent(
    private val kind: Int,
    private val onItemClick: Function1<*, *>,
    private val onMoreClick: Function2<*, *, *>,
    private val itemContent: Function3<PodcastCardItemData, Composer, Int, Unit>,
    private val listingState: PodcastListingBase,
    private val hostCallback: PodcastState,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * The arguments must be a LazyGridItemScope, a Number, a Composer and a Number, or the casts
     * throw ClassCastException; the result is always Unit.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, flagsArg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = scopeArg as LazyGridItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                var dirty = (flagsArg as Number).toInt()
                // If the caller set neither bit of 0x30, the index's change state is worked out
                // here: for example, index 3 on one pass and 4 on the next sets 0x20, while the
                // same index sets 0x10.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
                }
                // Skips the whole cell only when the masked flags equal 0x90, meaning 0x80 and
                // 0x10 are set and 0x01 is clear, and the composer reports that it may skip.
                if ((dirty and 0x91) == 0x90 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Any other listing state throws here, and an index outside the list fails at the
                // get call.
                val podcastList = listingState as PodcastsLoaded
                val item = podcastList.podcasts.get(index)
                val thumbnailUrl = item.posterImage
                val screenId = item.podcastId
                val title = item.title
                val description = item.publicationTime
                val podcastType = PodcastType.DOWNLOADED
                val duration = item.durationSeconds
                composer.startReplaceableGroup(-1644642675)
                // `or` evaluates both sides, so composer.changed runs on every pass; a new index
                // (flag 0x20) or a new onItemClick forces a fresh wrapper that captures the
                // current index.
                val invalid = composer.changed(onItemClick) or (dirty and 0x70 == 0x20)
                val remembered = composer.rememberedValue()
                // Composer.Empty is what an unfilled slot returns on the first composition, so a
                // wrapper is always created then.
                val value = if (invalid || remembered === Composer.Empty) {
                    // onItemClick here still means the constructor property, because the local of
                    // the same name is declared only after this block.
                    val created = IntCallback(index, 1, onItemClick)
                    composer.updateRememberedValue(created)
                    created
                } else {
                    remembered
                }
                // From here to the end of the branch, onItemClick names the remembered wrapper,
                // not the constructor callback.
                val onItemClick = value as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-1644640413)
                val invalid1 = composer.changed(onMoreClick) or (dirty and 0x70 == 0x20)
                val remembered1 = composer.rememberedValue()
                val value1 = if (invalid1 || remembered1 === Composer.Empty) {
                    // Same remember pattern as above, keyed on onMoreClick and the index flag,
                    // under its own group key so the two slots never mix.
                    val created = PodcastTypeClickAction(onMoreClick, index, 0)
                    composer.updateRememberedValue(created)
                    created
                } else {
                    remembered1
                }
                val onMenuClick = value1 as () -> Unit
                composer.endReplaceableGroup()
                // The item-click wrapper is passed as onRemove and the more-click wrapper as
                // onPlay; isPlayingNext is always false in this class.
                val itemData = PodcastCardItemData(
                    posterImage = thumbnailUrl,
                    podcastId = screenId,
                    title = title,
                    publicationTime = description,
                    duration = duration,
                    playerState = hostCallback,
                    onRemove = onItemClick,
                    onPlay = onMenuClick,
                    podcastType = podcastType,
                    isPlayingNext = false
                )
                // Passes 0 as the flags argument to itemContent.
                itemContent.invoke(itemData, composer, 0)
            }
            else -> {
                // Same flow as branch 0 but with PodcastType.RECENT_PLAY, code 3 for IntCallback,
                // code 2 for PodcastTypeClickAction and different group keys.
                val scope = scopeArg as LazyGridItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                var dirty = (flagsArg as Number).toInt()
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
                }
                if ((dirty and 0x91) == 0x90 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val podcastList = listingState as PodcastsLoaded
                val item = podcastList.podcasts.get(index)
                val thumbnailUrl = item.posterImage
                val title = item.title
                val screenId = item.podcastId
                val description = item.publicationTime
                val duration = item.durationSeconds
                val podcastType = PodcastType.RECENT_PLAY
                composer.startReplaceableGroup(1882097321)
                val invalid = composer.changed(onItemClick) or (dirty and 0x70 == 0x20)
                val remembered = composer.rememberedValue()
                val value = if (invalid || remembered === Composer.Empty) {
                    val created = IntCallback(index, 3, onItemClick)
                    composer.updateRememberedValue(created)
                    created
                } else {
                    remembered
                }
                val onItemClick = value as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1882102188)
                val invalid1 = composer.changed(onMoreClick) or (dirty and 0x70 == 0x20)
                val remembered1 = composer.rememberedValue()
                val value1 = if (invalid1 || remembered1 === Composer.Empty) {
                    val created = PodcastTypeClickAction(onMoreClick, index, 2)
                    composer.updateRememberedValue(created)
                    created
                } else {
                    remembered1
                }
                val onMenuClick = value1 as () -> Unit
                composer.endReplaceableGroup()
                val itemData = PodcastCardItemData(
                    posterImage = thumbnailUrl,
                    podcastId = screenId,
                    title = title,
                    publicationTime = description,
                    duration = duration,
                    playerState = hostCallback,
                    onRemove = onItemClick,
                    onPlay = onMenuClick,
                    podcastType = podcastType,
                    isPlayingNext = false
                )
                itemContent.invoke(itemData, composer, 0)
            }
        }
        // Reached only after a branch has fully drawn its card; the skip path returns earlier.
        return Unit
    }
}
