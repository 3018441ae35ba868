/*
 * Models the article detail response as a Moshi codegen data class. Each constructor property maps
 * one JSON key, and a few are renamed, such as "paid" to isPaid and "article_categories" to
 * articleCategories. Keys missing from the payload keep the declared empty defaults, while an
 * explicit JSON null sets a nullable property to null. externalUrl lives in the class body, so it
 * is outside equals, hashCode, toString and copy, and a copy starts again at "".
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generates an adapter at build time, so Moshi maps the JSON by calling this constructor.
 */
@JsonClass(generateAdapter = true)
data class ArticleDetail(
    @field:Json(name = "authors") val authors: List<Author>? = emptyList(),
    @field:Json(name = "attachments") val attachments: List<ArticleAttachment>? = emptyList(),
    @field:Json(name = "body") val body: String? = "",
    @field:Json(name = "publication") val publication: String? = "",
    @field:Json(name = "contentPreview") val contentPreview: String? = "",
    @field:Json(name = "documentId") val documentId: String? = "",
    @field:Json(name = "headline") val headline: String? = "",
    @field:Json(name = "images") val images: List<ArticleImage>? = emptyList(),
    @field:Json(name = "keywords") val keywords: List<Keyword>? = emptyList(),
    @field:Json(name = "bulletPoints") val bulletPoints: List<BulletPoints>? = emptyList(),
    @field:Json(name = "kicker") val kicker: String? = "",
    @field:Json(name = "mediaType") val mediaType: String? = "",
    @field:Json(name = "paid") val isPaid: Boolean = false,
    @field:Json(name = "isFullContent") val isFullContent: Boolean = false,
    @field:Json(name = "showRegWall") val showRegWall: Boolean = false,
    @field:Json(name = "podcasts") val podcasts: List<ArticlePodcast>? = emptyList(),
    @field:Json(name = "publicationTime") val publishedTime: Long = 0,
    @field:Json(name = "readingTime") val readingTime: Int = 0,
    @field:Json(name = "section") val section: Section? = Section(),
    @field:Json(name = "sponsored") val isSponsored: Boolean = false,
    @field:Json(name = "sponsors") val sponsors: List<ArticleSponsor>? = emptyList(),
    @field:Json(name = "subHeadline") val subHeadline: String? = "",
    @field:Json(name = "teaser") val teaser: String? = "",
    @field:Json(name = "updatedTime") val updatedTime: Long = 0,
    @field:Json(name = "url") val url: String? = "",
    @field:Json(name = "videos") val videos: List<ArticleVideo>? = emptyList(),
    @field:Json(name = "sentiment") val sentiment: Sentiment? = Sentiment(),
    @field:Json(name = "display") val display: Display? = Display(),
    @field:Json(name = "customByline") val customByline: String? = "",
    @field:Json(name = "credits") val credits: List<Credit>? = emptyList(),
    @field:Json(name = "packages") val packages: List<Package>? = emptyList(),
    @field:Json(name = "printFlag") val printFlag: Boolean = false,
    @field:Json(name = "bottomProfile") val bottomProfile: String? = "",
    @field:Json(name = "audioUrl") val audioUrl: String? = "",
    @field:Json(name = "giftStatus") val giftStatus: Boolean = false,
    @field:Json(name = "external") val external: External? = External(),
    @field:Json(name = "translation") val translation: Translation? = Translation(),
    @field:Json(name = "paidMode") val paidMode: String? = "",
    @field:Json(name = "contentNavigationBar") val contentNavigationBar: List<ContentNavigationBarData>? = emptyList(),
    @field:Json(name = "advertisements") val advertisements: List<Advertisement>? = emptyList(),
    @field:Json(name = "article_categories") val articleCategories: String? = "",
    @field:Json(name = "aiSummary") val aiSummary: AISummary? = AISummary()
){
    // An empty value on a longform article is filled with the article's own url
    @field:Json(name = "externalUrl")
    var externalUrl: String? = ""
        get() {
            // Only an empty string triggers the fallback; a null externalUrl stays null and is
            // returned as is.
            if(field?.isEmpty() == true){
                // Writing the backing field makes the substitution stick, so later reads skip the
                // check. For example, "" with display type "longform" and url "a" returns "a" from
                // then on. A null display or any other type leaves "" unchanged, and a null url
                // turns the field into null.
                if(display?.type == "longform") field = url
            }
            // Returns the stored value, which may be the original or the substituted url.
            return field
        }
}
