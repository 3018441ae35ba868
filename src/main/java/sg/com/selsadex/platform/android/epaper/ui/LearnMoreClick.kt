/*
 * Runs the caller's Learn More action and then reports the click as an ONBOARDING_BUTTON_CLICKED
 * event tagged as free PDF portal content.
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
 * Click handler for the Learn More button.
 * Calls user callback and sends ONBOARDING_BUTTON_CLICKED event.
 */
internal class LearnMoreClick(
    private val onLearnMoreClicked: () -> Unit,
    private val onEvent: (PaperBoyEvent) -> Unit,
    private val learnMoreText: String,
    private val context: Context,
) : () -> Unit {
    override operator fun invoke() {
        // Runs before the event is built, so if this callback throws, no event is sent.
        onLearnMoreClicked()
        // button_text is the label lowercased, so Learn More becomes learn more. Orientation is
        // read from context at click time, not when the handler was made.
        onEvent(
            PaperBoyEvent(
                type = EventType.ONBOARDING_BUTTON_CLICKED,
                eventContent = EventContent(
                    onboarding_1 = "1",
                    button_text = learnMoreText.lowercase(),
                    orientation = AppUtils.getOrientationName(context),
                    content_type = ContentType.PDF_PORTAL.value,
                    content_category_custom = ContentCategory.FREE.value,
                ),
            )
        )
    }
}
