package sg.com.selsadex.platform.android.epaper.ui

import epaper.data.EPaperOnboardingScreenData
import paperboy.PaperBoyEvent

/**
 * Adds the onboarding page title to each event before passing it on to onEvent.
 */
internal class OnboardingEventHandler(
    private val data: EPaperOnboardingScreenData,
    private val onEvent: (PaperBoyEvent) -> Unit,
) : (PaperBoyEvent) -> Unit {
    /**
     * onboarding_2 is always overwritten with the current page title, even if the event already
     * set it. The event type and other content fields pass through.
     */
    override operator fun invoke(p1: PaperBoyEvent) {
        val originalEvent = p1
        val enrichedContent = originalEvent.eventContent.copy(pageName = data.pageData.title)
        val enrichedEvent = PaperBoyEvent(originalEvent.type, enrichedContent)
        onEvent(enrichedEvent)
    }
}
