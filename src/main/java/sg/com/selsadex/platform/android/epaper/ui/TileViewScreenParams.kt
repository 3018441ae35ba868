/*
 * Keeps every argument of one EPaperTileViewScreen call, including the publication, both
 * download-state holders, the date-keyed maps, the callbacks and the noDataScreen content,
 * together with two change-flag words and defaultValue. Invoking the object with a composer calls
 * EPaperTileViewScreen again with exactly these values, so the screen can be composed again
 * without its caller. The nullable state holders are passed on as stored, null included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import epaper.data2.DateKeyedMap
import java.util.Date
import java.util.Locale
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.PaperBoyState
import sg.com.selsadex.platform.android.epaper.data.Publication
import style.DateFormats
import style.TextStyles

/** Restart lambda that re-invokes [EPaperTileViewScreen] with updated change flags. */
class TileViewScreenParams(
    private val pub: Publication,
    private val modifier: Modifier,
    private val isNetworkAvailable: Boolean,
    private val paperBoyState: PaperBoyState?,
    private val multiPubsPaperBoyState: MultiPubsPaperBoyState?,
    private val locale: Locale,
    private val colors: EPaperTileViewScreenColors,
    private val textStyles: TextStyles,
    private val dateFormats: DateFormats,
    private val data: DateKeyedMap<String>,
    private val coverDatesMap: DateKeyedMap<Int>,
    private val isDarkModeEnabled: Boolean,
    private val ePaperClicked: Function1<Date, Unit>,
    private val onOpenDownloadedIssue: Function1<Date, Unit>,
    private val onCancelDownloadClicked: Function2<Date, String, Unit>,
    private val onAnimationCompleted: Function1<Date, Unit>,
    private val noDataScreen: Function2<Composer, Int, Unit>,
    private val changed: Int,
    private val changed1: Int,
    private val defaultValue: Int,
) :
    Function2<Composer, Int, Unit> {
    /**
     * Each invocation passes the same captured callbacks and maps, so using different ones
     * requires a new instance.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // The composer flags in p2 are not used. Only the first flag word gets bit 0 forced on
        // before updateChangedFlags, so changed = 0b0110 goes in as 0b0111, while changed1 goes
        // through updateChangedFlags as stored. defaultValue is passed unchanged.
        EPaperTileViewScreen(
            pub = pub,
            modifier = modifier,
            isNetworkAvailable = isNetworkAvailable,
            paperBoyState = paperBoyState,
            multiPubsPaperBoyState = multiPubsPaperBoyState,
            locale = locale,
            colors = colors,
            textStyles = textStyles,
            dateFormats = dateFormats,
            data = data,
            coverDatesMap = coverDatesMap,
            isDarkModeEnabled = isDarkModeEnabled,
            ePaperClicked = ePaperClicked,
            onOpenDownloadedIssue = onOpenDownloadedIssue,
            onCancelDownloadClicked = onCancelDownloadClicked,
            onAnimationCompleted = onAnimationCompleted,
            noDataScreen = noDataScreen,
            composer = p1,
            changed = updateChangedFlags(changed.or(0b0000_0001)),
            changed1 = updateChangedFlags(changed1),
            defaultValue = defaultValue
        )
    }
}
