/*
 * Replaces the view model's section list with a new observable SnapshotStateList of the given
 * listings, then asks the view model to refresh bookmark states.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.models.tm.FeedListingData

internal class SetDataListBlock(
    val viewModel: BaseSectionFeedViewModel,
    val data: List<FeedListingData>,
) {
    fun run() {
        viewModel.sectionStateList = SnapshotStateList<FeedListingData>().apply {
            addAll(data)
        }
        viewModel.updateBookmarkStates()
    }
}
