/*
 * Sends one onboarding screen-view event to onEvent for the pager's current page, built from that
 * page's title, its position and the device orientation; run calls nothing that suspends.
 */
package sg.com.selsadex.platform.android.epaper.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import onboarding.EventContent
import paperboy.PaperBoyEvent
import onboarding.OnboardingData
import java.util.Locale
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.platform.android.epaper.events.ContentType
import sg.com.selsadex.platform.android.epaper.events.EventType
import device.getOrientationName

internal class EPaperOnboardingCarouselBottomSheetContentEffect(
    private val onEvent: (PaperBoyEvent) -> Unit,
    private val data: OnboardingData,
    private val pagerState: PagerState,
    private val context: Context
) {
    // Reports a screen view for the onboarding page currently shown
    suspend fun  run() {
        // The title is lowercased with Locale.ROOT so the value does not vary with the device
        // language, and cPageNo is the zero-based page plus 2, so page 0 reports "2"; a
        // currentPage outside data.pages throws.
        onEvent(
            PaperBoyEvent(
                type = EventType.ONBOARDING_SCREENVIEW,
                eventContent = EventContent(
                    sCoverSource = data.pages[pagerState.currentPage].title.lowercase(Locale.ROOT),
                    cType = ContentType.PDF_PORTAL.value,
                    cCategory = ContentCategory.FREE.value,
                    cPageNo = (pagerState.currentPage + 2).toString(),
                    orientation = context.getOrientationName()
                )
            )
        )
    }
}
