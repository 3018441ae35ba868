/*
 * A separate shared instance from the other no-op objects, holding no state.
 */
package sg.com.selsadex.platform.android.epaper.ui

// Default no-op callback
internal object EPaperOnboardingCarouselBottomSheetLambda2 : () -> Unit {
    override fun invoke() {
    }
}
