package sg.com.selsadex.platform.android.epaper.ui

import paperboy.PaperBoyEvent

// Default no-op callback for analytics events.
internal object EPaperCoverEventIgnorer : (PaperBoyEvent) -> Unit {
  /**
   * Drops every event; stateless, so one object can back all default parameters.
   */
  override fun invoke(event: PaperBoyEvent) = Unit
}
