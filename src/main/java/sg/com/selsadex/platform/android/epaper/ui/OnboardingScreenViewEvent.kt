/*
 * Builds and sends the screen-view event for the onboarding page, tagging it as free PDF portal
 * content.
 */
package sg.com.selsadex.platform.android.epaper.ui

import android.content.Context
import epaper.data.EPaperOnboardingScreenData
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.platform.android.epaper.events.ContentType
import sg.com.selsadex.platform.android.epaper.events.EventType
import tracking.EventContent
import paperboy.PaperBoyEvent
import app.util3.AppUtils

/**
 * Sends ONBOARDING_SCREENVIEW event via onEvent.
 */
internal fun sendOnboardingScreenView(
    onEvent: (PaperBoyEvent) -> Unit,
    data: EPaperOnboardingScreenData,
    context: Context
) {
    // Unlike the click events, this carries the page title in onboarding_2 and has no button_text.
    // Orientation is read from context when the function runs.
    val eventContent = EventContent(
        onboarding_1 = "1",
        onboarding_2 = data.pageData.title,
        orientation = AppUtils.getOrientationName(context),
        content_type = ContentType.PDF_PORTAL.value,
        content_category_custom = ContentCategory.FREE.value
    )
    onEvent(PaperBoyEvent(EventType.ONBOARDING_SCREENVIEW, eventContent))
}
