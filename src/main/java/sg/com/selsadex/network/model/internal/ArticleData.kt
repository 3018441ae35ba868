/*
 * Holds one article decoded by Moshi, mapping JSON keys to renamed properties whose defaults fill
 * absent keys. Only externalUrl is derived on read, from display.type and articleUrl, and it
 * caches its result in its backing field.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A JSON null for a non-nullable property such as articleUrl fails decoding rather than taking the
 * default.
 */
@JsonClass(generateAdapter = true)
data class ArticleData(
    @Json(name = "documentId") val id: String? = "",
    @Json(name = "headline") val title: String? = "",
    @Json(name = "subHeadline") val subHeadline: String? = "",
    @Json(name = "teaser") val teaser: String? = "",
    @Json(name = "images") val images: List<Image>? = emptyList(),
    @Json(name = "section") val section: Section? = Section(),
    @Json(name = "readingTime") val readingTime: Long = 0L,
    @Json(name = "updatedTime") val lastUpdated: Long = 0L,
    @Json(name = "publicationTime") val publishedTime: Long = 0L,
    @Json(name = "url") val articleUrl: String = "",
    @Json(name = "paid") val isPaid: Boolean = false,
    @Json(name = "authors") val authors: List<Author>? = emptyList(),
    @Json(name = "videos") val videos: List<Video>? = emptyList(),
    @Json(name = "keywords") val keywords: List<Keyword> = emptyList(),
    @Json(name = "bulletPoints") val bulletPoints: List<BulletPoints> = emptyList(),
    @Json(name = "display") val display: Display = Display(),
    @Json(name = "mediaType") val mediaType: String = "",
    @Json(name = "paidMode") val paidMode: String? = "",
    @Json(name = "kicker") val kicker: String? = "",
    @Json(name = "custom_byline") val customByLine: String = "",
    @Json(name = "longHeadline") val longHeadline: String? = "",
) {
    // Longform articles fall back to the article URL when no external URL has been set.
    @field:Json(name = "externalUrl")
    var externalUrl: String = ""
        get() {
            // Being a body property, externalUrl is excluded from equals, hashCode and copy.
            // Example: an empty value, type "longform" and articleUrl "/a/1" give "/a/1".
            return if (field.isEmpty() && display.type == "longform") {
                // Later reads then return the stored value directly.
                field = articleUrl
                field
            } else {
                // Non-longform articles keep an empty value empty.
                field
            }
        }
}
