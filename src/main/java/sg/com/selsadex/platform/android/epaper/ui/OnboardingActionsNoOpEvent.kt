package sg.com.selsadex.platform.android.epaper.ui

import paperboy.PaperBoyEvent

/**
 * Event callback that ignores every event.
 */
internal object OnboardingActionsNoOpEvent : (PaperBoyEvent) -> Unit {
    /**
     * A single shared instance that drops every event it receives.
     */
    override fun invoke(p1: PaperBoyEvent) {
    }
}
