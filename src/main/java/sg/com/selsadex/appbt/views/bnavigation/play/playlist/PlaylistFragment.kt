/*
 * Fills the base playlist fragment's slots: the header, body and footer delegate to one
 * PlaylistSections instance, the tabs render a tab row, and the empty state uses the preview
 * placeholder.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerState
import sections.PlaylistSections
import sg.com.selsadex.appbt.R

class PlaylistFragment : BasePlaylistFragment() {
    /**
     * One instance per fragment; every slot lambda captures it together with the modifier it was
     * given.
     */
    val composables = PlaylistSections()

    override fun createHeader(modifier: Modifier): @Composable () -> Unit {
        return { composables.createHeaderContent(modifier) }
    }

    override fun createBody(modifier: Modifier): @Composable () -> Unit {
        return { composables.createBodyContent(modifier) }
    }

    override fun createFooter(modifier: Modifier): @Composable () -> Unit {
        return { composables.createFooterContent(modifier) }
    }

    override fun createPlaceholder(): @Composable () -> Unit {
        return { PlaylistPreviewComposables.composable(currentComposer, 0) }
    }

    override fun createTabs(tabs: List<String>): @Composable ColumnScope.(PagerState) -> Unit {
        // The lambda runs with a ColumnScope receiver, which is passed on as the explicit scope
        // argument.
        return { pagerState ->
            TabsPagerContent(tabs)(this, pagerState)
        }
    }

    override fun getTabTitles(): ArrayList<String> {
        // List order sets tab order: queued, recently played, then downloads; each call builds a
        // fresh list.
        return arrayListOf(getString(R.string.your_queued), getString(R.string.recent_played), getString(R.string.download_podcast))
    }
}
