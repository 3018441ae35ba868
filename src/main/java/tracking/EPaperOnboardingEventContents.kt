package tracking

import paperboy.EventContent as PaperBoyEventContent

/**
 * The e-paper onboarding buttons' event content under their own field names, onto the fields of
 * paperboy.EventContent that EpaperAnalytics reads: the page (pagination), the button's text (label),
 * the orientation, the content type and the content category.
 */
fun EventContent(onboarding_1: String, button_text: String, orientation: String, content_type: String, content_category_custom: String) =
    PaperBoyEventContent(internalSearchKeyword = onboarding_1, label = button_text, orientation = orientation,
        internalContentType = content_type, categoryName = content_category_custom)
