/*
 * Forwards each dismiss request to onDismissed, giving the remembered callback its own instance.
 */
package sg.com.selsadex.platform.android.epaper.ui

internal class EPaperOnboardingCarouselBottomSheetDismissLambda(
    private val onDismissed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissed.invoke()
    }
}
