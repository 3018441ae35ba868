/*
 * Returns data.pages.size afresh on each call, so it tracks the list's current size.
 */
package sg.com.selsadex.platform.android.epaper.ui

import onboarding.OnboardingData

internal class EPaperOnboardingCarouselBottomSheetPageCountLambda(
    private val data: OnboardingData
) : () -> Int {
    override fun invoke(): Int {
        return data.pages.size
    }
}
