/*
 * Does nothing when invoked; an empty no-argument action returning Unit.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

internal object EPaperOnboardingCarouselNoOpAction : Function0<Unit> {
    override fun invoke()  = Unit
}
