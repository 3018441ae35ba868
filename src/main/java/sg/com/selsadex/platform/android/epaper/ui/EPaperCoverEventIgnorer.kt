package sg.com.selsadex.platform.android.epaper.ui

import paperboy.PaperBoyEvent as AnalyticsEvent

// Default no-op callback for analytics events.
internal object EPaperCoverEventIgnorer : (AnalyticsEvent) -> Unit {
  /**
   * Drops every event; stateless, so one object can back all default parameters.
   */
  override fun invoke(event: AnalyticsEvent) = Unit
}
