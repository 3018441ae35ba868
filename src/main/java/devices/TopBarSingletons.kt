package devices

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import sg.com.selsadex.appbt.R

/** The title of the settings screen's auto-download toggle bar (UiHelpers.ToggleLabelRow). */
object TopBarSingletons {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.label_auto_download)) }
}
