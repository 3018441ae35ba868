package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.runtime.Composable

/**
 * Empty composable content.
 */
val EPaperTileViewLambda1: @Composable () -> Unit = {}
