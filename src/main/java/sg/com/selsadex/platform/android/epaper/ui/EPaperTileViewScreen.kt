package sg.com.selsadex.platform.android.epaper.ui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.compose.compose
import app.compose.read
import app.util3.AppUtils
import epaper.data2.DateKeyedMap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.PaperBoyState
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperTheme
import style.DateFormats
import style.TextStyles

/*
 * The e-paper tile view (the home screen's list of a publication's editions): a grid of the
 * editions that have both a cover (data) and an issue index (coverDatesMap), each tile's button
 * following that issue's download in the PaperBoy state; with none, the caller's no-data screen
 * when online and the offline screen when not. Hand-driven, as the Compose compiler emits it: the
 * body is TileViewScreenContent, the restart lambdas TileViewScreenParams and OfflineNoDataScreenContent.
 */

/**
 * defaultValue bits 2/32/64/128/256/2048/65536 (of the first 16 parameters, then the rest): modifier,
 * locale, colors, textStyles, dateFormats, isDarkModeEnabled and noDataScreen take their defaults.
 */
fun EPaperTileViewScreen(
    pub: Publication,
    modifier: Modifier,
    isNetworkAvailable: Boolean,
    paperBoyState: PaperBoyState?,
    multiPubsPaperBoyState: MultiPubsPaperBoyState?,
    locale: Locale,
    colors: EPaperTileViewScreenColors,
    textStyles: TextStyles,
    dateFormats: DateFormats,
    data: DateKeyedMap<String>,
    coverDatesMap: DateKeyedMap<Int>,
    isDarkModeEnabled: Boolean,
    ePaperClicked: (Date) -> Unit,
    onOpenDownloadedIssue: (Date) -> Unit,
    onCancelDownloadClicked: (Date, String) -> Unit,
    onAnimationCompleted: (Date) -> Unit,
    noDataScreen: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaultValue: Int,
) {
    val c = composer.startRestartGroup(-1100433286)
    val usedModifier = if (defaultValue and 2 != 0) Modifier else modifier
    val usedLocale = if (defaultValue and 32 != 0) Locale.ENGLISH else locale
    val usedColors = if (defaultValue and 64 != 0) EPaperTileViewScreenColors() else colors
    val usedStyles = if (defaultValue and 128 != 0) TextStyles() else textStyles
    val usedFormats = if (defaultValue and 256 != 0) {
        DateFormats(
            SimpleDateFormat(FormatPattern.CueEPaperMainCoverDayOfWeek.pattern, usedLocale),
            SimpleDateFormat(FormatPattern.CueEPaperMainCoverDate.pattern, usedLocale),
        )
    } else dateFormats
    @Suppress("UNCHECKED_CAST")
    val usedNoData = if (defaultValue and 65536 != 0) EPaperTileViewLambda1 as (Composer, Int) -> Unit else noDataScreen
    val context = c.read { LocalContext.current }
    // Landscape shows more tiles per row.
    val issuesPerRow = if (c.read { LocalConfiguration.current }.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2
    val isOpeningIssueState = c.read { remember { mutableStateOf(false) } }
    // Only editions with an issue index can show their download, so a cover without one is dropped.
    val filteredData = LinkedHashMap(data.filterKeys { coverDatesMap.containsKey(it) })
    val updatedContext: Context = AppUtils.createLocalizedContext(context, usedLocale)
    val dark = if (defaultValue and 2048 != 0) false else isDarkModeEnabled
    c.compose {
        EPaperTheme {
            TileViewScreenContent(filteredData, usedModifier, usedColors, isNetworkAvailable, usedNoData, updatedContext, usedStyles,
                issuesPerRow, pub, coverDatesMap, paperBoyState, multiPubsPaperBoyState, data, usedFormats, dark, onAnimationCompleted,
                ePaperClicked, onOpenDownloadedIssue, onCancelDownloadClicked, isOpeningIssueState)(currentComposer, 0)
        }
    }
    c.endRestartGroup()?.updateScope(
        TileViewScreenParams(pub, modifier, isNetworkAvailable, paperBoyState, multiPubsPaperBoyState, locale, colors, textStyles, dateFormats,
            data, coverDatesMap, isDarkModeEnabled, ePaperClicked, onOpenDownloadedIssue, onCancelDownloadClicked, onAnimationCompleted,
            noDataScreen, changed, changed1, defaultValue)
    )
}

/** The offline screen with the given title and description; defaultValue 1: modifier (null) takes its default. */
fun EPaperTileViewOfflineNoDataScreen(
    modifier: Modifier?,
    titleText: String,
    descriptionText: String,
    colors: EPaperTileViewScreenColors,
    textStyles: TextStyles,
    composer: Composer,
    changed: Int,
    defaultValue: Int,
) {
    val c = composer.startRestartGroup(1949318617)
    val usedModifier = if (defaultValue and 1 != 0 || modifier == null) Modifier else modifier
    c.compose {
        EPaperTileViewOfflineNoDataScreen(modifier = usedModifier, title = titleText, description = descriptionText, colors = colors, textStyles = textStyles)
    }
    c.endRestartGroup()?.updateScope(
        OfflineNoDataScreenContent(modifier ?: Modifier, titleText, descriptionText, colors, textStyles, changed, defaultValue)
    )
}
