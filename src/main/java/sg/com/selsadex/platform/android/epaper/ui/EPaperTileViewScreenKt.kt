/*
 * Shows e-paper issue covers as a grid with one tile per date, or an offline placeholder when
 * there are no dates to show. The screen keeps only the dates found in both the cover-URL map and
 * the button-state map. It lays them out in two or four columns depending on orientation and
 * labels each tile with the date formatted through the supplied date formats. A tap on a tile goes
 * through handleDownloadButtonClick, which picks a callback from that tile's button state, while a
 * tap on the tile's own button calls onCancelClick directly.
 */
package sg.com.selsadex.platform.android.epaper.ui

import epaper.data.ButtonState
import epaper.data.DownloadedButtonState
import epaper.data.IssueOpenedEvent
import epaper.data.IssueProgressEvent
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import epaper.data.EPaperCoverData
import typography.DateFormats
import typography.TextStyles
import defaults.defaultTextStyles
import app.util3.AppUtils.Companion.createLocalizedContext
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.epaper.R
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperTileViewItem
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperTheme
import sg.com.selsadex.platform.android.epaper.ui.theme.LocalEPaperTheme

/**
 * Placeholder shown when there is nothing to list. The default title and description come from the
 * current context's resources, but EPaperTileViewScreen passes strings resolved through its
 * locale-specific context instead.
 */
@Composable
@JvmName("EPaperTileViewOfflineNoDataScreenContent")
fun EPaperTileViewOfflineNoDataScreen(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.message_offline_title_cue_epaper),
    description: String = stringResource(R.string.message_offline_no_data_cue_epaper),
    colors: EPaperTileViewScreenColors = EPaperTileViewScreenColors(),
    textStyles: TextStyles = defaultTextStyles()
) {
    // The background uses the light or dark variant chosen by the EPaper theme. Content is centred
    // on both axes inside a 36dp horizontal margin.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                LocalEPaperTheme.current
                    .themedColor(colors.backgroundColorLight, colors.backgroundColorDark).value
            )
            .padding(horizontal = 36.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_artwork_connection),
            contentDescription = stringResource(2132083391),
            modifier = Modifier.height(74.dp).width(100.dp)
        )
        // The theme colour is applied with copy, so only the colour of the shared text style
        // changes and its other attributes stay the same.
        Text(
            text = title,
            modifier = Modifier.padding(top = 36.dp),
            style = textStyles.textStyleEPaperRetryMessageSubHeader.copy(
                color = LocalEPaperTheme.current
                    .themedColor(colors.offlineNoDataTitleColorLight, colors.offlineNoDataTitleColorDark).value
            )
        )
        Text(
            text = description,
            modifier = Modifier.padding(top = 12.dp),
            style = textStyles.textStyleEPaperRetryMessage.copy(
                color = LocalEPaperTheme.current
                    .themedColor(colors.offlineNoDataDescriptionColorLight, colors.offlineNoDataDescriptionColorDark).value
            )
        )
    }
}

@Composable
fun EPaperTileViewScreen(
    publication: Publication,
    modifier: Modifier = Modifier,
    isPublishedSelected: Boolean = true,
    locale: Locale = Locale.ENGLISH,
    colors: EPaperTileViewScreenColors = EPaperTileViewScreenColors(),
    textStyles: TextStyles = defaultTextStyles(),
    dateFormats: DateFormats = DateFormats(
        dateOfWeekFormat = SimpleDateFormat(FormatPattern.CueEPaperMainCoverDayOfWeek.pattern, locale),
        dateFormat = SimpleDateFormat(FormatPattern.CueEPaperMainCoverDate.pattern, locale)
    ),
    dateKeyedMap: ImmutableMap<Date, String> = persistentMapOf(),
    dateKeyedMapWithButtonState: ImmutableMap<Date, ButtonState> = persistentMapOf(),
    showDivider: Boolean = true,
    onIssueClick: (Date) -> Unit = {},
    onPageClick: (Date) -> Unit = {},
    onDownloadClick: (Date, String) -> Unit = { _, _ -> },
    onCancelClick: (Date) -> Unit = {},
    onRetryClick: (Date, String) -> Unit = { _, _ -> },
) {
    // Landscape shows more tiles per row
    val columnCount = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2

    // Remembered so the flag survives recomposition. It is set to true and back to false around
    // opening a downloaded issue.
    val isTileViewClicked = remember { mutableStateOf(false) }

    // Keeps only the dates that have both a cover URL and a button state. For example, if the URL
    // map has Jan 1, 2 and 3 and the state map has Jan 2, 3 and 4, the grid shows Jan 2 and 3.
    // This filtering is also what lets the per-tile getValue lookup find a state for every shown
    // date.
    val mergedMapToBeShown: Map<Date, String> = dateKeyedMap.filterKeys { key ->
        dateKeyedMapWithButtonState.keys.contains(key)
    }

    // Resolves strings against the locale parameter, which defaults to English, rather than the
    // device locale.
    val localizedContext = createLocalizedContext(LocalContext.current, locale)

    // Wrapping in EPaperTheme provides LocalEPaperTheme, which the placeholder reads for its
    // themed colours.
    EPaperTheme {
        // This is true when either map is empty or the two maps share no dates.
        if (mergedMapToBeShown.isEmpty()) {
            EPaperTileViewOfflineNoDataScreen(
                modifier = modifier,
                title = localizedContext.getString(R.string.message_offline_title_cue_epaper),
                description = localizedContext.getString(R.string.message_offline_no_data_cue_epaper),
                colors = colors,
                textStyles = textStyles
            )
        } else {
            // GridCells.Fixed keeps the column count at exactly columnCount, whatever the screen
            // width.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnCount),
                modifier = modifier
            ) {
                // Entries are copied to a list for the grid items. Tiles follow the iteration
                // order of dateKeyedMap, because filterKeys keeps that order.
                items(mergedMapToBeShown.entries.toList()) { (date, coverUrl) ->
                    val buttonState = dateKeyedMapWithButtonState.getValue(date)
                    // Each tile's two labels are the same date formatted with the primary and
                    // secondary date formats. onItemClicked passes onIssueClick, onPageClick and
                    // onDownloadClick into the router's ePaperClicked, onOpenDownloadedIssue and
                    // onCancelDownloadClicked slots, in that order.
                    EPaperTileViewItem(
                        imageUrl = coverUrl,
                        data = EPaperCoverData(dateFormats.primaryDateFormat.format(date), dateFormats.secondaryDateFormat.format(date)),
                        date = date,
                        buttonState = buttonState,
                        isDarkModeEnabled = isSystemInDarkTheme(),
                        colors = colors.ePaperTileViewItemColors,
                        textStyles = textStyles,
                        onItemClicked = {
                            handleDownloadButtonClick(
                                buttonState,
                                date,
                                isPublishedSelected,
                                { isClicked -> isTileViewClicked.value = isClicked },
                                onIssueClick,
                                onPageClick,
                                onDownloadClick
                            )
                        },
                        onItemButtonClicked = { onCancelClick(date) }
                    )
                }
            }
        }
    }
}

/**
 * Routes a tile click according to the issue's download button state.
 */
fun handleDownloadButtonClick(
    buttonState: ButtonState,
    date: Date,
    isLaterEdition: Boolean,
    setTileViewIsClicked: (isClicked: Boolean) -> Unit,
    ePaperClicked: (date: Date) -> Unit,
    onOpenDownloadedIssue: (date: Date) -> Unit,
    onCancelDownloadClicked: (date: Date, issueId: String) -> Unit
) {
    // The first matching branch wins. IssueProgressEvent and IssueOpenedEvent both pass the
    // event's issueId to onCancelDownloadClicked, and any other state calls ePaperClicked with
    // just the date.
    when (buttonState) {
        is DownloadedButtonState -> {
            // A downloaded issue opens only when isLaterEdition is false. When it is true, the tap
            // does nothing at all.
            if (!isLaterEdition) {
                // The flag is raised before the open callback and cleared right after it returns,
                // so it is true only while that synchronous call runs.
                setTileViewIsClicked(true)
                onOpenDownloadedIssue(date)
                setTileViewIsClicked(false)
            }
        }
        is IssueProgressEvent -> onCancelDownloadClicked(date, buttonState.issueId)
        is IssueOpenedEvent -> onCancelDownloadClicked(date, buttonState.issueId)
        else -> ePaperClicked(date)
    }
}
