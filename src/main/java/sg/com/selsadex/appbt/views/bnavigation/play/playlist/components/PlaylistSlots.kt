/*
 * Holds fixed composable slot contents for the playlist: a themed close icon for a card, and text,
 * tab-item, label and fallback slots that draw nothing.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.database.ComposableUi
import app.handlers.UiHelpers
import sg.com.selsadex.appbt.R
import app.theme.AppTheme

object PlaylistSlots {
    /**
     * The icon has a null content description, so accessibility services treat it as decorative;
     * its size comes from a dimension resource and its tint from the theme.
     */
    val cardContent: @Composable ColumnScope.() -> Unit = {
        Icon(
            imageVector = UiHelpers.createCloseIcon(),
            contentDescription = null,
            modifier = Modifier
                .padding(4.dp)
                .size(ComposableUi.dimensionDp(R.dimen.x8)),
            tint = AppTheme.colorsLocal.current.extraSpecs.themeStyleF.value,
        )
    }
    val textSlot: @Composable (String) -> Unit = {}
    val itemSlot: @Composable (TabItem) -> Unit = {}
    val labelSlot: @Composable (String) -> Unit = {}
    val fallbackSlot: @Composable (String) -> Unit = {}
}
