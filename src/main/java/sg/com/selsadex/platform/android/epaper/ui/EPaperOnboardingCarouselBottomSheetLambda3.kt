package sg.com.selsadex.platform.android.epaper.ui

import paperboy.PaperBoyEvent

// Default event handler that ignores every event
internal object EPaperOnboardingCarouselBottomSheetLambda3 : (PaperBoyEvent) -> Unit {
    /**
     * Events are dropped unless the caller supplies its own handler.
     */
    override fun invoke(it: PaperBoyEvent) {
    }
}
