package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.runtime.Composable

/**
 * Composable content showing the offline no-data screen.
 */
val EPaperTileViewLambda2: @Composable () -> Unit = {
    EPaperTileViewOfflineNoDataScreen()
}
