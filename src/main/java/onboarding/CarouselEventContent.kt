package onboarding

import paperboy.EventContent as PaperBoyEventContent

/**
 * The onboarding carousel's page view content: the page's title (the cover source, as the page
 * name), its number (pagination), the content type and category and the orientation.
 */
fun EventContent(sCoverSource: String, cType: String, cCategory: String, cPageNo: String, orientation: String) =
    PaperBoyEventContent(pageName = sCoverSource, internalContentType = cType, categoryName = cCategory,
        internalSearchKeyword = cPageNo, orientation = orientation)
