package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.ui.graphics.Color
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperTileViewItemColors
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors

/**
 * Holds all color properties for the EPaperTileViewScreen composable
 */
data class EPaperTileViewScreenColors(
    val ePaperTileViewItemColors: EPaperTileViewItemColors = EPaperTileViewItemColors(),
    val backgroundColorLight: Color = Color(EPaperColors.outlineGray.toULong()),
    val backgroundColorDark: Color = Color(EPaperColors.linkBlue.toULong()),
    val offlineNoDataTitleColorLight: Color = Color(EPaperColors.badgeGreen.toULong()),
    val offlineNoDataTitleColorDark: Color = Color(EPaperColors.dividerGray.toULong()),
    val offlineNoDataDescriptionColorLight: Color = Color(EPaperColors.badgeGreen.toULong()),
    val offlineNoDataDescriptionColorDark: Color = Color(EPaperColors.dividerGray.toULong()),
)
