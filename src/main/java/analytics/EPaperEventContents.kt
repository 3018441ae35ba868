package analytics

import paperboy.EventContent as PaperBoyEventContent

/*
 * The e-paper v2 screens build their events' content under their own field names; these are the
 * fields of paperboy.EventContent that EpaperAnalytics reads: the page count (pagination), the
 * edition date, the content type, the content category and the orientation.
 */

fun EventContent(sdCount: String, publicationDate: String, contentType: String, contentCategory: String, timestamp: String) =
    PaperBoyEventContent(internalSearchKeyword = sdCount, issueDate = publicationDate, internalContentType = contentType,
        categoryName = contentCategory, orientation = timestamp)

/** The same for the cover's events, which may name the view the reader came from (the event's context). */
fun AnalyticsEventContent(sphPublicationId: String, dateTime: String, channel: String, contentCategory: String, publicationDate: String,
                          referringView: String? = null) =
    EventContent(sphPublicationId, dateTime, channel, contentCategory, publicationDate).copy(context = referringView)
