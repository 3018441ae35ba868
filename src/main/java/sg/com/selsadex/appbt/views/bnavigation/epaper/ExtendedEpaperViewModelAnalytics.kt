package sg.com.selsadex.appbt.views.bnavigation.epaper

import kotlinx.coroutines.delay
import paperboy.PaperBoyEvent

/**
 * Tracks the screen view of the Paper Boy event, waits, then tracks its page view.
 */
internal suspend fun ExtendedEpaperViewModel.processAnalyticsStep1(paperBoyEvent: PaperBoyEvent) {
    tracker.trackScreenView(publication = currentPublication, eventData = paperBoyEvent.eventContent)
    // The 500 ms pause separates screen view from page view; it suspends without blocking and ends
    // if the coroutine is cancelled.
    delay(500L)
    tracker.trackPageView(eventData = paperBoyEvent.eventContent)
}

/**
 * Tracks the screen view of the Paper Boy event, waits, then tracks its page view.
 */
internal suspend fun ExtendedEpaperViewModel.processAnalyticsStep2(paperBoyEvent: PaperBoyEvent) {
    tracker.trackScreenView(publication = currentPublication, eventData = paperBoyEvent.eventContent)
    // Same 500 ms ordering as step 1.
    delay(500L)
    tracker.trackPageView(eventData = paperBoyEvent.eventContent)
}
