/*
 * Runs the caller's Skip action, then reports the click as an ONBOARDING_BUTTON_CLICKED event with
 * the same free PDF portal tags as the Learn More click.
 */
package sg.com.selsadex.platform.android.epaper.ui

import android.content.Context
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.platform.android.epaper.events.ContentType
import sg.com.selsadex.platform.android.epaper.events.EventType
import tracking.EventContent
import paperboy.PaperBoyEvent
import app.util3.AppUtils

/**
 * Click handler for the Skip button.
 * Calls user callback and sends ONBOARDING_BUTTON_CLICKED event.
 */
internal class SkipClick(
    private val onSkipClicked: () -> Unit,
    private val onEvent: (PaperBoyEvent) -> Unit,
    private val skipText: String,
    private val context: Context,
) : () -> Unit {
    override operator fun invoke() {
        // Called first, so a throw here means no event is sent.
        onSkipClicked()
        // The two click events differ only in button_text, which here is the skip label
        // lowercased, so Skip becomes skip.
        onEvent(
            PaperBoyEvent(
                type = EventType.ONBOARDING_BUTTON_CLICKED,
                eventContent = EventContent(
                    onboarding_1 = "1",
                    button_text = skipText.lowercase(),
                    orientation = AppUtils.getOrientationName(context),
                    content_type = ContentType.PDF_PORTAL.value,
                    content_category_custom = ContentCategory.FREE.value,
                ),
            )
        )
    }
}
