package sg.com.selsadex.platform.android.epaper.ui

import paperboy.PaperBoyEvent

// Default event handler that ignores every event
internal object EPaperOnboardingCarouselBottomSheetContentLambda2 : (PaperBoyEvent) -> Unit {
    /**
     * Events are discarded unless the caller passes a real handler.
     */
    override fun invoke(it: PaperBoyEvent) {
    }
}
