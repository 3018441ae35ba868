/*
 * Wraps a list of tab titles in a callable composable that draws the playlist tab row bound to the
 * given pager state, with a signature that matches the base fragment's tab slot.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerState
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.PlaylistTabRow

class TabsPagerContent(val tabs: List<String>) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        pagerState: PagerState,
    ) {
        PlaylistTabRow(tabs, pagerState)
    }
}
