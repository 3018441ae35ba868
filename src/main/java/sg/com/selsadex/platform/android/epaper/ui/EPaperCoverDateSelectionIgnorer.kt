package sg.com.selsadex.platform.android.epaper.ui

import java.util.Date

// Default no-op callback for a selected date.
internal object EPaperCoverDateSelectionIgnorer : (Date) -> Unit {
  /**
   * Ignores the date; being stateless, one shared instance serves every caller.
   */
  override fun invoke(selectedDate: Date) = Unit
}
