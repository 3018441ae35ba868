/*
 * Renders the tile view for one publication when called with a composer: the issues in
 * filteredData are laid out in a LazyVerticalGrid, or a no-data screen is shown when there are
 * none. For each grid index, the matching date is looked up in coverDatesMap, and the resulting
 * key picks a PaperBoyDownloadState from either the single-publication or the multi-publication
 * state. That state becomes a remembered ButtonState, which is handed to EPaperTileViewItem along
 * with the cover URL and the formatted date labels. Clicks pass the current button state and the
 * shared isOpeningIssueState to handleDownloadButtonClick together with the three callbacks. Every
 * startReplaceableGroup is paired with an endReplaceableGroup on each branch, and each item reads
 * its remembered slots in a fixed order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package sg.com.selsadex.platform.android.epaper.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.compose
import epaper.data2.DateKeyedMap
import java.util.Date
import java.util.LinkedHashMap
import app.util3.AppUtils
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.PaperBoyDownloadState
import sg.com.selsadex.platform.android.epaper.PaperBoyState
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperTileViewItemColors
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperTileViewItem
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemeColors
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemes
import style.DateFormats
import style.TextStyles
import epaper.data.ButtonState
import epaper.data.CompletedButtonState
import epaper.data.DownloadedButtonState
import epaper.data.EPaperCoverData
import epaper.data.FailedButtonState
import epaper.data.HiddenButtonState
import epaper.data.IssueOpenedEvent
import epaper.data.IssueProgressEvent
import sg.com.selsadex.platform.android.epaper.ui.handleDownloadButtonClick

/** Content of the tile view: a grid of issues, or a no-data screen when there is nothing to show. */
class TileViewScreenContent(
    private val filteredData: LinkedHashMap<Date, String>,
    private val modifier: Modifier,
    private val colors: EPaperTileViewScreenColors,
    private val isNetworkAvailable: Boolean,
    private val noDataScreen: Function2<Composer, Int, Unit>,
    private val updatedContext: Context,
    private val textStyles: TextStyles,
    private val issuesPerRow: Int,
    private val pub: Publication,
    private val coverDatesMap: DateKeyedMap<Int>,
    private val paperBoyState: PaperBoyState?,
    private val multiPubsPaperBoyState: MultiPubsPaperBoyState?,
    private val data: DateKeyedMap<String>,
    private val dateFormats: DateFormats,
    private val isDarkModeEnabled: Boolean,
    private val onAnimationCompleted: Function1<Date, Unit>,
    private val ePaperClicked: Function1<Date, Unit>,
    private val onOpenDownloadedIssue: Function1<Date, Unit>,
    private val onCancelDownloadClicked: Function2<Date, String, Unit>,
    private val isOpeningIssueState: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    /**
     * Implements a composable lambda taking a composer and change flags. Every input comes from
     * the constructor, and p2 is used only for the skip check below.
     */
    override fun invoke(composer: Composer, p2: Int) {
        // The body is skipped only when p2 masked with 0b1011 equals 0b0010 and the composer
        // allows skipping. For example, p2 = 2 gives 2 and 11 = 2 and may skip, while p2 = 3 gives
        // 3 and always runs the body.
        if ((p2 and 0b0000_1011) == 0b0000_0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (filteredData.isNotEmpty()) {
            val composerImpl = composer
            composerImpl.startReplaceableGroup(1556734816)
            // fillMaxSize(1f) takes the whole available space, so the themed background below
            // covers all of it.
            val fillModifier = modifier.fillMaxSize(1f)
            // The colors come from the EPaperThemes composition local. colorState receives the
            // light and dark backgrounds from colors, and its current value is read here as the
            // fill color.
            val themeColors: EPaperThemeColors = composerImpl.consume(EPaperThemes.LocalEPaperColors)
            val backgroundModifier = fillModifier.background(
                themeColors.colorState(colors.backgroundColorLight, colors.backgroundColorDark).value,
                RectangleShape
            )
            composerImpl.compose { Box(backgroundModifier) {
            // Each row holds exactly issuesPerRow tiles. The same value drives the per-item
            // padding arithmetic, so it must be positive.
            val columns = GridCells.Fixed(issuesPerRow)
            // This 36 matches the 36f literal used for the first-row top padding and last-row
            // bottom padding in each item. Changing one without the other makes the outer edges
            // differ from the inner gaps.
            val spacing = 36f
            val gridModifier = Modifier.padding(start = spacing.dp, end = spacing.dp)
            val arrangement = Arrangement.spacedBy(spacing.dp)
            // Items are created by index: the key set of filteredData is copied into a list in its
            // iteration order, which is insertion order for a LinkedHashMap. Index i shows
            // keys[i], so the tile order follows the order in which the map was filled.
            LazyVerticalGrid(
                columns,
                gridModifier,
                verticalArrangement = Arrangement.spacedBy(spacing.dp),
                horizontalArrangement = arrangement,
                content = { val gridScope: LazyGridScope = this
                    val keys: List<Date> = filteredData.keys.toList()
                    val size = keys.size
                    val itemContent: (LazyGridItemScope, Int, Composer, Int) -> Unit =
                        { _, index, itemComposer, itemChanged ->
                            val dirty = if ((itemChanged and 0b0000_0000_0111_0000) == 0) {
                                // When the caller has not said whether index changed, the composer
                                // is asked. 0b0010_0000 marks it changed and 0b0001_0000 marks it
                                // the same as last time.
                                itemChanged or (
                                    if (itemComposer.changed(index)) 0b0000_0000_0010_0000 else 0b0000_0000_0001_0000
                                )
                            } else {
                                // Otherwise the caller's answer about index is kept as given.
                                itemChanged
                            }
                            if ((dirty and 0b0000_0010_1101_0001) == 0b0000_0000_1001_0000 &&
                                itemComposer.skipping
                            ) {
                                // Reached only when the masked flags equal 0b1001_0000 and
                                // skipping is allowed. For example, itemChanged = 0b1000_0000 with
                                // an unchanged index gives dirty = 0b1001_0000 and may skip, while
                                // itemChanged = 0 gives 0b0001_0000 and always composes.
                                itemComposer.skipToGroupEnd()
                            } else {
                                // items() was given keys.size, so index always lies within keys
                                // here.
                                val date = keys[index]
                                // Only the first row gets top padding and only the items in the
                                // last row get bottom padding. With 6 keys and 3 per
                                // row, indices 0–2 get 36f on top and 3–5 get 36f below. With 2
                                // keys and 3 per row, both items get both paddings.
                                val topPadding = if (index < issuesPerRow) 36f else 0f
                                // With 7 keys and 3 per row, the last row is (7 - 1) / 3 = 2, so
                                // only index 6 gets bottom padding and indices 3 to 5 get none. An
                                // issuesPerRow of zero would throw here on integer division.
                                val bottomPadding = if (index / issuesPerRow == (keys.size - 1) / issuesPerRow) 36f else 0f
                                val itemComposerImpl = itemComposer
                                // Two nested groups are opened. The inner one covers only the
                                // download-state lookup, and the outer one also covers the
                                // remembered flag and button state.
                                itemComposerImpl.startReplaceableGroup(-1374652555)
                                itemComposerImpl.startReplaceableGroup(-1972903164)
                                // pubDate is the value coverDatesMap holds for this date, not the
                                // date itself, and it is the key used in both state holders.
                                val pubDate = coverDatesMap[date]
                                val currentPaperBoyState = paperBoyState
                                val currentMultiPubsPaperBoyState = multiPubsPaperBoyState
                                // The single-publication state takes precedence;
                                // multiPubsPaperBoyState is consulted only when paperBoyState is
                                // null. A missing holder, publication entry or date entry yields
                                // None, which later maps to a hidden button.
                                val paperBoyDownloadState: PaperBoyDownloadState = if (currentPaperBoyState != null) {
                                    currentPaperBoyState.pubs[pubDate] ?: PaperBoyDownloadState.None
                                } else if (currentMultiPubsPaperBoyState != null) {
                                    // selectedPubs is keyed by the Publication, so a pub without
                                    // an entry falls through to None.
                                    val issueDates = currentMultiPubsPaperBoyState.selectedPubs[pub]
                                    if (issueDates != null) {
                                        issueDates[pubDate] ?: PaperBoyDownloadState.None
                                    } else {
                                        PaperBoyDownloadState.None
                                    }
                                } else {
                                    PaperBoyDownloadState.None
                                }
                                // Closes the inner group around the state lookup.
                                itemComposerImpl.endReplaceableGroup()
                                // Remembers whether a "started" state has already been seen for this tile.
                                var flagValue = itemComposerImpl.rememberedValue()
                                // rememberedValue reads slots in order, so the flag must stay the
                                // first remembered value in this group and the button state the
                                // second. Reordering them would hand each one the other's object.
                                // On first composition the slot is empty and a false flag is
                                // stored.
                                if (flagValue === Composer.Empty) {
                                    flagValue = mutableStateOf(false, structuralEqualityPolicy())
                                    itemComposerImpl.updateRememberedValue(flagValue)
                                }
                                @Suppress("UNCHECKED_CAST")
                                val flagState = flagValue as MutableState<Boolean>
                                // changed() compares the download state with the one recorded at
                                // the previous composition and records the new one. It is called
                                // on every pass, even when the button slot is empty, so the slot
                                // layout stays the same.
                                val stateChanged = itemComposerImpl.changed(paperBoyDownloadState)
                                var buttonStateValue = itemComposerImpl.rememberedValue()
                                // The button state is rebuilt only when the download state differs
                                // from last time or nothing is stored yet; otherwise the stored
                                // holder is reused as is.
                                if (stateChanged || buttonStateValue === Composer.Empty) {
                                    val buttonState: ButtonState = when (paperBoyDownloadState) {
                                        is PaperBoyDownloadState.Started -> {
                                            // The first Started seen for this tile yields a hidden
                                            // button and sets the flag. Any later rebuild that
                                            // sees Started, even after other states in between,
                                            // yields IssueOpenedEvent with that issueId, since
                                            // this code only ever sets the flag to true.
                                            if (flagState.value) {
                                                IssueOpenedEvent(paperBoyDownloadState.issueId)
                                            } else {
                                                flagState.value = true
                                                HiddenButtonState
                                            }
                                        }
                                        is PaperBoyDownloadState.None -> {
                                            HiddenButtonState
                                        }
                                        is PaperBoyDownloadState.Completed -> {
                                            CompletedButtonState()
                                        }
                                        is PaperBoyDownloadState.Failed -> {
                                            FailedButtonState
                                        }
                                        is PaperBoyDownloadState.Downloading -> {
                                            // Download progress is converted to Float and sent
                                            // together with the issueId of the download.
                                            IssueProgressEvent(
                                                paperBoyDownloadState.progress.toFloat(),
                                                paperBoyDownloadState.issueId
                                            )
                                        }
                                        is PaperBoyDownloadState.DownloadRequested -> {
                                            IssueOpenedEvent("")
                                        }
                                        is PaperBoyDownloadState.Downloaded -> {
                                            DownloadedButtonState
                                        }
                                        else -> {
                                            // Any other PaperBoyDownloadState subtype falls back
                                            // to a hidden button.
                                            HiddenButtonState
                                        }
                                    }
                                    // Each rebuild stores a fresh MutableState; between rebuilds
                                    // the same holder comes back from the slot.
                                    buttonStateValue = mutableStateOf(buttonState, structuralEqualityPolicy())
                                    itemComposerImpl.updateRememberedValue(buttonStateValue)
                                }
                                @Suppress("UNCHECKED_CAST")
                                val buttonStateHolder = buttonStateValue as MutableState<ButtonState>
                                // Closes the outer group opened at the start of the item.
                                itemComposerImpl.endReplaceableGroup()
                                // Row-dependent padding goes on the tile itself, on top of the
                                // grid's 36dp spacing between rows.
                                val itemModifier = Modifier.padding(
                                    top = topPadding.dp,
                                    bottom = bottomPadding.dp
                                )
                                // data and coverDatesMap are both keyed by the same date. A date
                                // missing from data still gets a tile, with the URL falling back
                                // to an empty string.
                                val coverUrl = data[date] ?: ""
                                val itemColors: EPaperTileViewItemColors = colors.ePaperTileViewItemColors
                                // Reading value here makes the tile compose with whatever button
                                // state the remembered holder currently has.
                                val currentButtonState = buttonStateHolder.value
                                // Both labels are formatted from the same date with the two
                                // formatters in dateFormats and become the first two fields of the
                                // cover data.
                                val primaryDate = dateFormats.primaryDateFormat.format(date)
                                val secondaryDate = dateFormats.secondaryDateFormat.format(date)
                                val coverData = EPaperCoverData(primaryDate, secondaryDate, "")
                                // All tiles share one isOpeningIssueState, so an opening flag set
                                // through one tile's click is what the handler sees on a click on
                                // any other tile.
                                EPaperTileViewItem(
                                    coverUrl,
                                    coverData,
                                    date,
                                    itemModifier,
                                    isDarkModeEnabled,
                                    itemColors,
                                    textStyles,
                                    0,
                                    currentButtonState,
                                    {
                                        // The button state and the opening flag are read when the
                                        // click happens, not at composition, so the handler sees
                                        // their latest values. The setter lambda lets
                                        // handleDownloadButtonClick update the shared opening flag.
                                        handleDownloadButtonClick(
                                            buttonStateHolder.value,
                                            date,
                                            isOpeningIssueState.value,
                                            { isOpeningIssue: Boolean -> isOpeningIssueState.value = isOpeningIssue },
                                            ePaperClicked,
                                            onOpenDownloadedIssue,
                                            onCancelDownloadClicked
                                        )
                                    },
                                    {
                                        // This second callback is identical to the first, so both
                                        // tile interactions reach the same decision in
                                        // handleDownloadButtonClick, using the values current at
                                        // click time.
                                        handleDownloadButtonClick(
                                            buttonStateHolder.value,
                                            date,
                                            isOpeningIssueState.value,
                                            { isOpeningIssue: Boolean -> isOpeningIssueState.value = isOpeningIssue },
                                            ePaperClicked,
                                            onOpenDownloadedIssue,
                                            onCancelDownloadClicked
                                        )
                                    },
                                    onAnimationCompleted,
                                    itemComposer,
                                    512,
                                    0,
                                    128
                                )
                            }
                        }
                    @Suppress("UNCHECKED_CAST")
                    gridScope.items(
                        size,
                        itemContent = itemContent as @Composable LazyGridItemScope.(Int) -> Unit
                    )
                }
            )
            } }
            // Closes the grid branch's group after the Box with the grid.
            composerImpl.endReplaceableGroup()
        } else {
            val composerImpl = composer
            composerImpl.startReplaceableGroup(1556739012)
            // With no issues to show, the caller's noDataScreen is used only while the network is
            // available; offline, the built-in offline screen is shown instead. Each case sits in
            // its own nested group.
            if (isNetworkAvailable) {
                composerImpl.startReplaceableGroup(1556739050)
                // The caller's screen is invoked with change flags of 0.
                noDataScreen(composerImpl, 0)
                composerImpl.endReplaceableGroup()
            } else {
                composerImpl.startReplaceableGroup(1556739102)
                val localContext = LocalContext
                // Title and description are looked up through AppUtils.getStringWithFallback with
                // both the composition's LocalContext and updatedContext. No modifier is passed,
                // and the colors and text styles are the same as the tile view's.
                EPaperTileViewOfflineNoDataScreen(
                    modifier = null,
                    titleText = AppUtils.getStringWithFallback(
                        composerImpl.consume(localContext),
                        updatedContext,
                        2132083393
                    ),
                    descriptionText = AppUtils.getStringWithFallback(
                        composerImpl.consume(localContext),
                        updatedContext,
                        2132083392
                    ),
                    colors = colors,
                    textStyles = textStyles,
                    composer = composerImpl,
                    changed = 0,
                    defaultValue = 1
                )
                composerImpl.endReplaceableGroup()
            }
            // Closes the empty-data group on both network paths.
            composerImpl.endReplaceableGroup()
        }
    }

}
