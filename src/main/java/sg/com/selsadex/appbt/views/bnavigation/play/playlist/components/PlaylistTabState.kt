package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import androidx.compose.runtime.Composable

/** What one playlist tab shows, read from the view model in composition (a listing or the player state). */
typealias PlaylistTabState = @Composable () -> Any?
