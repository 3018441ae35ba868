package tracking

import paperboy.EventContent as PaperBoyEventContent

/**
 * The onboarding screen's view event content: the page (onboarding_1) and its title (onboarding_2, the
 * page name) with the orientation, content type and category; a button's text as its label where one is given.
 */
fun EventContent(onboarding_1: String, onboarding_2: String, orientation: String, content_type: String, content_category_custom: String,
                 button_text: String? = null) =
    PaperBoyEventContent(internalSearchKeyword = onboarding_1, pageName = onboarding_2, label = button_text, orientation = orientation,
        internalContentType = content_type, categoryName = content_category_custom)
