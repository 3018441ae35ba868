/*
 * Routes one four-argument function object to one of three composable bodies chosen by tag, with
 * primary, secondary and tertiary holding that body's captured values. Tag 0 shows the cinema list
 * from the view model's success state. Tag 1 shows a card after merging in the playback state of
 * its matching podcast. Any other tag shows the pager page at the given index. Each branch casts
 * the arguments to the types it expects, so a tag paired with the wrong arguments throws
 * ClassCastException, and every branch returns Unit.
 */
package sg.com.selsadex.composescreen.screen.discover

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.card.CardCallbacks
import app.content.CardParseResult
import app.content.FeaturedSection
import app.content.PodcastData2
import app.content.StandardSection
import app.content.UnknownContent
import sg.com.selsadex.composescreen.screen.discover.DiscoverCardNames
import app.compose.compose
import app.compose.read
import app.models.tm.AutoplayState
import app.models.tm.FeedListingData
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts
import sg.com.selsadex.composescreen.screen.listing.ComposeCardContent

/**
 * The three captured values have no fixed type. Their meaning depends on tag, and invoke casts
 * them again on each call, so a value of the wrong type fails only when its branch runs.
 */
class DiscoverLambda(
    val primary: Any,
    val tag: Int,
    val secondary: Any?,
    val tertiary: Any,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Every branch casts arg2 to Composer. arg3 is an integer that only tag 1 uses; the other
     * branches convert it and discard the result.
     */
    override fun invoke(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
    ): Any? {
        when (tag) {
            0 -> {
                val animatedContentScope = arg0 as AnimatedContentScope
                val navBackStackEntry = arg1 as NavBackStackEntry
                val composer = arg2 as Composer
                (arg3 as Number).toInt()

                (primary as (Boolean) -> Unit)(false)

                // By this point primary has been called with false, once on each run of this
                // branch. secondary supplies both the state flow and the retry action.
                val viewModel = secondary as DiscoverViewModel
                val uiState = composer.read { viewModel.readOnlyUiState.collectAsState() }

                // Only a success state draws the list. For loading or error states this branch
                // emits nothing and still returns Unit.
                if (uiState.value is DiscoverUiStateSuccess) {
                    val contentState = uiState.value as DiscoverUiStateSuccess
                    val selectedCinemaIndex = (uiState.value as DiscoverUiStateSuccess).selectedCinemaIndex
                    // No click callback is passed from this branch. tertiary must be a
                    // NavHostController, and changed is always 0.
                    WidgetDetailParts.cinemaList(
                        cinemaList = contentState.currentCinemaList,
                        selectedIndex = selectedCinemaIndex,
                        onCinemaClick = null,
                        onRetry = viewModel.retryAction,
                        navController = tertiary as NavHostController,
                        composer = composer,
                        changed = 0,
                    )
                }
                return Unit
            }

            1 -> {
                (arg0 as Number).toInt()
                val card = arg1 as CardParseResult
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()

                // When bits 0x30 of changed are clear, the composer is asked whether card differs
                // from the last call: it adds 32 if so, 16 if not. Otherwise changed is or-ed with
                // itself and stays as it is. Example: changed 0 with an unchanged card gives 16.
                val changed2 = changed or (if (changed and 0x30 == 0) if (composer.changed(card)) 32 else 16 else changed)
                // The body is skipped only when the composer is skipping and changed2 masked by
                // 0x91 equals exactly 0x90. Example: changed 0x80 with an unchanged card gives
                // 0x90, and 0x90 xor 0x90 is 0, so it may skip. Changed 0 gives 16, masked 0x10,
                // which runs the body.
                if ((changed2 and 0x91 xor 0x90 != 0) || !composer.skipping) {
                    // Copy the download and playback state of the matching podcast into the card's item
                    val card =
                        (primary as List<PodcastData2>).firstOrNull { it.clipId == DiscoverCardNames.getFirstParameter(card)?.clipId }
                            ?.let {
                                // Inside let, card still means the parameter, because the new val
                                // is not in scope in its own initializer. When no podcast matches,
                                // the elvis keeps the original card.
                                when (card) {
                                    is FeaturedSection -> {
                                        // Only the three status fields come from the matching
                                        // podcast; every other field of the card's first item is
                                        // kept.
                                        val before =
                                            DiscoverCardNames.getFirstParameter(card)?.copy(
                                                isDownloadInProgress =
                                                    it.isDownloadInProgress,
                                                downloadProgress = it.downloadProgress,
                                                isPlaying = it.isPlaying,
                                            )
                                        if (before != null) {
                                            // The rebuilt section's podcast list holds just the
                                            // updated item in place of card.data.podcast.
                                            val data = card.data.copy(podcast = listOf(before))
                                            FeaturedSection(data)
                                        } else {
                                            card
                                        }
                                    }

                                    is UnknownContent -> {
                                        val current = DiscoverCardNames.getFirstParameter(card)
                                        val before =
                                            current?.copy(
                                                isDownloadInProgress =
                                                    it.isDownloadInProgress,
                                                downloadProgress = it.downloadProgress,
                                                isPlaying = it.isPlaying,
                                            )
                                        if (before != null) {
                                            val data = card.data.copy(podcast = listOf(before))
                                            UnknownContent(data)
                                        } else {
                                            card
                                        }
                                    }

                                    is StandardSection -> {
                                        val current = DiscoverCardNames.getFirstParameter(card)
                                        val before =
                                            current?.copy(
                                                isDownloadInProgress =
                                                    it.isDownloadInProgress,
                                                downloadProgress = it.downloadProgress,
                                                isPlaying = it.isPlaying,
                                            )
                                        if (before != null) {
                                            val data = card.data.copy(podcast = listOf(before))
                                            StandardSection(data)
                                        } else {
                                            card
                                        }
                                    }

                                    else -> {
                                        // Other card types pass through unchanged even when a
                                        // podcast matched.
                                        card
                                    }
                                }
                            } ?: card
                    // Draws the merged card, or the original when nothing matched, with secondary
                    // as callbacks and tertiary as the autoplay state.
                    composer.compose { ComposeCardContent(card, secondary as CardCallbacks, videoState = tertiary as AutoplayState) }
                } else {
                    // Nothing changed and the composer is skipping, so the group's existing
                    // content is kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val pagerScope = arg0 as PagerScope
                val index = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                (arg3 as Number).toInt()
                // index comes from the pager and is used with plain indexing, so a value outside
                // cardType's bounds throws.
                val card = (primary as FeedListingData).container.cardType[index]
                composer.compose { ComposeCardContent(card, secondary as CardCallbacks, videoState = tertiary as AutoplayState) }
                return Unit
            }
        }
    }
}
