/*
 * Rebuilds a MultiPubsPaperBoyState from the list written by PaperBoyStateSaver, taking each field
 * from a fixed index.
 */
package sg.com.selsadex.platform.android.epaper

import androidx.compose.runtime.snapshots.SnapshotStateMap
import sg.com.selsadex.platform.android.epaper.data.Publication

internal class PaperBoyStateRestorer : (List<Any?>) -> MultiPubsPaperBoyState {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(restore: List<Any?>): MultiPubsPaperBoyState {
    return MultiPubsPaperBoyState().apply {
      // The index order must match PaperBoyStateSaver: 0 pubList, 1 selectedPubs, 2 currentPub, 3
      // currentPage, 4 pageHistory, 5 query.
      pubList = restore[0] as SnapshotStateMap<Publication, Int>
      selectedPubs = restore[1] as SnapshotStateMap<Publication, MutableMap<Int, PaperBoyDownloadState>>
      currentPub.value = restore[2] as String?
      currentPage.value = restore[3] as Boolean?
      pageHistory = restore[4] as SnapshotStateMap<Publication, MutableMap<Int, String>>
      // query is cast to a non-null String, so a null at index 5 throws.
      query.value = restore[5] as String
    }
  }
}
