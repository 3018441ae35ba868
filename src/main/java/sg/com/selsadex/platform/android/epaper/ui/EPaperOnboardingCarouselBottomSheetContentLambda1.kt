/*
 * A single shared object, so every use refers to the same instance.
 */
package sg.com.selsadex.platform.android.epaper.ui

// Default no-op callback
internal object EPaperOnboardingCarouselBottomSheetContentLambda1 : () -> Unit {
    override fun invoke() {
    }
}
