/*
 * Flattens a MultiPubsPaperBoyState into a six-element list for saveable storage, in the order
 * PaperBoyStateRestorer reads it.
 */
package sg.com.selsadex.platform.android.epaper

import androidx.compose.runtime.saveable.SaverScope

internal class PaperBoyStateSaver : (SaverScope, MultiPubsPaperBoyState) -> List<Any?> {
  override fun invoke(
    scope: SaverScope,
    state: MultiPubsPaperBoyState
  ): List<Any?> {
    // The three maps are stored as they are. currentPub, currentPage and query are stored as their
    // values.
    return listOf(
      state.pubList,
      state.selectedPubs,
      state.currentPub.value,
      state.currentPage.value,
      state.pageHistory,
      state.query.value
    )
  }
}
