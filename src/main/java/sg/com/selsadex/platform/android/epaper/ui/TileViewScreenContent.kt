package sg.com.selsadex.platform.android.epaper.ui

import android.content.Context
import androidx.compose.animation.B_2
import androidx.compose.foundation.layout.g0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.P_2
import androidx.compose.runtime.i_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import epaper.data2.DateKeyedMap
import java.util.Date
import java.util.LinkedHashMap
import localization.LocalizedStrings
import nodes.NodeUpdates
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.PaperBoyDownloadState
import sg.com.selsadex.platform.android.epaper.PaperBoyState
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperTileViewItemColors
import sg.com.selsadex.platform.android.epaper.ui.component.ePaperTileViewItem
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors2
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemes
import sg.com.selsadex.platform.android.theme.ThemeColors2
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
    override fun invoke(composer: Composer, p2: Int) {
        // The body is skipped only when the bits of p2 under mask 0b1011 equal 0b0010 and y() also
        // holds. Otherwise the emptiness of filteredData decides between the grid and a no-data
        // screen.
        if ((p2 and 0b0000_1011) == 0b0000_0010 && (composer as ComposerImpl).y()) {
            (composer as ComposerImpl).L()
        } else if (filteredData.isNotEmpty()) {
            // Non-empty branch: a box filled by fraction 1f, with a themed background, holding a
            // lazy grid.
            val composerImpl = composer as ComposerImpl
            composerImpl.S(1556734816)
            val fillModifier = g0.c(modifier, 1f)
            val themeColors: ThemeColors2 = composerImpl.k(EPaperThemes.LocalEPaperColors) as EPaperColors2
            // The background colour is chosen from the light/dark pair in colors, resolved through
            // the theme colours read from LocalEPaperColors.
            val backgroundModifier = androidx.compose.foundation.d_2.f(
                fillModifier,
                (themeColors.colorState(colors.backgroundColorLight, colors.backgroundColorDark).value as x_2).a,
                F_2.a_3
            )
            val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.b_2.a, false)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.d(composerImpl, backgroundModifier)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            // Node set-up order: V(), then l(nodeFactory) when O is set or e0() otherwise, then
            // measure policy, locals, key hash and modifier.
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composerImpl, measurePolicy)
            androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composerImpl, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
            // The composite key hash is written only when O is set or the stored value differs
            // from P, so unchanged passes skip the write.
            if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                NodeUpdates.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composerImpl, materializedModifier)
            // The grid has issuesPerRow fixed columns, and each date key fills one cell.
            val columns = androidx.compose.foundation.lazy.grid.a_2(issuesPerRow)
            // 36f serves as the horizontal padding on both sides and as the gap in both grid
            // arrangements.
            val spacing = 36f
            val gridModifier = androidx.compose.foundation.layout.b_2.y(Modifier, spacing, 0f, spacing, 0f, 10)
            val arrangement = androidx.compose.foundation.layout.h_2.g(spacing)
            androidx.compose.foundation.lazy.grid.f_2.b(
                columns,
                gridModifier,
                null,
                null,
                false,
                androidx.compose.foundation.layout.h_2.g(spacing),
                arrangement,
                null,
                false,
                { gridScope: androidx.compose.foundation.lazy.grid.p_2 ->
                    val keys: List<Date> = kotlin.collections.s_2.Y0(filteredData.keys)
                    // Item index i draws keys[i], so the count given to the grid must equal
                    // keys.size. This list follows the iteration order of filteredData's keys.
                    val size = keys.size
                    val itemContent: (androidx.compose.foundation.lazy.grid.j_2, Int, Composer, Int) -> Unit =
                        { _, index, itemComposer, itemChanged ->
                            val dirty = if ((itemChanged and 0b0000_0000_0111_0000) == 0) {
                                itemChanged or (
                                    if ((itemComposer as ComposerImpl).d(index)) 0b0000_0000_0010_0000 else 0b0000_0000_0001_0000
                                )
                            } else {
                                itemChanged
                            }
                            if ((dirty and 0b0000_0010_1101_0001) == 0b0000_0000_1001_0000 &&
                                (itemComposer as ComposerImpl).y()
                            ) {
                                (itemComposer as ComposerImpl).L()
                            } else {
                                val date = keys[index]
                                // Only the first row gets top padding and only the last
                                // issuesPerRow items get bottom padding. With 6 keys and 3 per
                                // row, indices 0–2 get 36f on top and 3–5 get 36f below. With 2
                                // keys and 3 per row, both items get both paddings.
                                val topPadding = if (index < issuesPerRow) 36f else 0f
                                val bottomPadding = if (index >= keys.size - issuesPerRow) 36f else 0f
                                val itemComposerImpl = itemComposer as ComposerImpl
                                itemComposerImpl.S(-1374652555)
                                itemComposerImpl.S(-1972903164)
                                // Download state precedence: single-pub state first, then
                                // multi-pub state for this pub, otherwise None. A missing pub or a
                                // missing date entry also yields None.
                                val pubDate = coverDatesMap[date]
                                val currentPaperBoyState = paperBoyState
                                val currentMultiPubsPaperBoyState = multiPubsPaperBoyState
                                val paperBoyDownloadState: PaperBoyDownloadState = if (currentPaperBoyState != null) {
                                    currentPaperBoyState.pubs[pubDate] ?: PaperBoyDownloadState.None
                                } else if (currentMultiPubsPaperBoyState != null) {
                                    val issueDates = currentMultiPubsPaperBoyState.selectedPubs[pub]
                                    if (issueDates != null) {
                                        issueDates[pubDate] ?: PaperBoyDownloadState.None
                                    } else {
                                        PaperBoyDownloadState.None
                                    }
                                } else {
                                    PaperBoyDownloadState.None
                                }
                                itemComposerImpl.q(false)
                                // Remembers whether a "started" state has already been seen for this tile.
                                var flagValue = itemComposerImpl.H()
                                // When H() returns i_2.a, a new state holding false is created and
                                // stored with b0. Later passes for this tile reuse that stored
                                // state.
                                if (flagValue === i_2.a) {
                                    flagValue = androidx.compose.runtime.c_2.P(false, P_2.f)
                                    itemComposerImpl.b0(flagValue)
                                }
                                @Suppress("UNCHECKED_CAST")
                                val flagState = flagValue as MutableState<Boolean>
                                // The ButtonState is rebuilt only when f() reports a change in the
                                // download state or nothing is stored yet. Otherwise the
                                // previously stored ButtonState is kept.
                                val stateChanged = itemComposerImpl.f(paperBoyDownloadState)
                                var buttonStateValue = itemComposerImpl.H()
                                if (stateChanged || buttonStateValue === i_2.a) {
                                    val buttonState: ButtonState = when (paperBoyDownloadState) {
                                        is PaperBoyDownloadState.Started -> {
                                            // The first Started seen for a tile shows a hidden
                                            // button and sets the flag. Any later rebuild with
                                            // Started emits IssueOpenedEvent with the issue id.
                                            // Nothing here sets the flag back to false.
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
                                            // Progress is converted to Float for the event.
                                            IssueProgressEvent(
                                                paperBoyDownloadState.progress.toFloat(),
                                                paperBoyDownloadState.issueId
                                            )
                                        }
                                        is PaperBoyDownloadState.DownloadRequested -> {
                                            // This state carries an empty id instead of one taken
                                            // from the state.
                                            IssueOpenedEvent("")
                                        }
                                        is PaperBoyDownloadState.Downloaded -> {
                                            DownloadedButtonState
                                        }
                                        else -> {
                                            // Any other state falls back to a hidden button.
                                            HiddenButtonState
                                        }
                                    }
                                    buttonStateValue = androidx.compose.runtime.c_2.P(buttonState, P_2.f)
                                    itemComposerImpl.b0(buttonStateValue)
                                }
                                @Suppress("UNCHECKED_CAST")
                                val buttonStateHolder = buttonStateValue as MutableState<ButtonState>
                                itemComposerImpl.q(false)
                                val itemModifier = androidx.compose.foundation.layout.b_2.y(
                                    Modifier,
                                    0f,
                                    topPadding,
                                    0f,
                                    bottomPadding,
                                    5
                                )
                                // A date with no cover URL in data gets an empty string.
                                val coverUrl = data[date] ?: ""
                                val itemColors: EPaperTileViewItemColors = colors.ePaperTileViewItemColors
                                val currentButtonState = buttonStateHolder.value
                                // Both labels are formatted from the same date, using the primary
                                // and secondary formats.
                                val primaryDate = dateFormats.primaryDateFormat.format(date)
                                val secondaryDate = dateFormats.secondaryDateFormat.format(date)
                                val coverData = EPaperCoverData(primaryDate, secondaryDate, "")
                                ePaperTileViewItem(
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
                                        // handleTileClick update the shared opening flag.
                                        handleTileClick(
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
                                        // This second callback runs exactly the same handler with
                                        // the same arguments as the first.
                                        handleTileClick(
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
                    // The grid gets exactly size items, each drawn by itemContent.
                    androidx.compose.foundation.lazy.grid.p_2.c(
                        gridScope,
                        size,
                        androidx.compose.runtime.internal.a_2(-436443620, itemContent, true)
                    )
                },
                composerImpl,
                1769520,
                412
            )
            // These close, in reverse order, what the V() and S(1556734816) calls opened above.
            composerImpl.q(true)
            composerImpl.q(false)
        } else {
            // Empty branch: when online, the caller's noDataScreen is shown; when offline, the
            // built-in offline screen is shown instead.
            val composerImpl = composer as ComposerImpl
            composerImpl.S(1556739012)
            if (isNetworkAvailable) {
                composerImpl.S(1556739050)
                B_2.y(0, noDataScreen, composerImpl, false)
            } else {
                composerImpl.S(1556739102)
                // Title and description are looked up through both the composition-local Context
                // and updatedContext.
                val localContext = AndroidCompositionLocals_androidKt.b
                EPaperTileViewOfflineNoDataScreen(
                    modifier = null,
                    titleText = LocalizedStrings.getString(
                        composerImpl.k(localContext) as Context,
                        updatedContext,
                        2132083393
                    ),
                    descriptionText = LocalizedStrings.getString(
                        composerImpl.k(localContext) as Context,
                        updatedContext,
                        2132083392
                    ),
                    colors = colors,
                    textStyles = textStyles,
                    composer = composerImpl,
                    changed = 0,
                    defaultValue = 1
                )
                composerImpl.q(false)
            }
            composerImpl.q(false)
        }
    }

}
