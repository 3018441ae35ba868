package sg.com.selsadex.platform.android.epaper.ui

import java.util.Date

// Default no-op callback for a selected date.
internal object EPaperCoverDateSelectionNoOp : (Date) -> Unit {
  /**
   * Discards the selected date; it holds no state, so sharing it is harmless.
   */
  override fun invoke(selectedDate: Date) = Unit
}
