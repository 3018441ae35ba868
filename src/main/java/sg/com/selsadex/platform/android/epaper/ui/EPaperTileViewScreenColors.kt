package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.ui.graphics.Color
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperTileViewItemColors
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors

/**
 * Holds all color properties for the EPaperTileViewScreen composable
 */
data class EPaperTileViewScreenColors(
    val ePaperTileViewItemColors: EPaperTileViewItemColors = EPaperTileViewItemColors(),
    val backgroundColorLight: Color = EPaperColors.outlineGray,
    val backgroundColorDark: Color = EPaperColors.linkBlue,
    val offlineNoDataTitleColorLight: Color = EPaperColors.badgeGreen,
    val offlineNoDataTitleColorDark: Color = EPaperColors.dividerGray,
    val offlineNoDataDescriptionColorLight: Color = EPaperColors.badgeGreen,
    val offlineNoDataDescriptionColorDark: Color = EPaperColors.dividerGray,
)
