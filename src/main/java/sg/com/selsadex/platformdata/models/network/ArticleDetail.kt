/*
 * Holds one article as received from the network, with Moshi's generated adapter building it from
 * JSON and Parcelize letting the same instance travel through Android parcels such as Bundles.
 * Every property has a default, so a key missing from the payload takes that value instead of
 * failing the parse, and nested lists start empty.
 */
package sg.com.selsadex.platformdata.models.network

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import sg.com.selsadex.platformdata.enums.PaidMode

/**
 * A missing isPaid counts as paid, while isFullContent and showRegWall default to false and
 * paidMode to UNKNOWN. Only articleCategories and aiSummary are nullable, so an explicit JSON null
 * is accepted just for those two; on other properties Moshi's generated adapter rejects it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ArticleDetail(
    val authors: List<Author> = emptyList<Author>(),
    val attachments: List<ArticleAttachment> = emptyList<ArticleAttachment>(),
    val body: String = "",
    val contentPreview: String = "",
    val documentId: String = "",
    val headline: String = "",
    val images: List<ArticleImage> = emptyList<ArticleImage>(),
    val keywords: List<Keyword> = emptyList<Keyword>(),
    val bulletPoints: List<BulletPoints> = emptyList<BulletPoints>(),
    val kicker: String = "",
    val mediaType: String = "",
    val isPaid: Boolean = true,
    val isFullContent: Boolean = false,
    val showRegWall: Boolean = false,
    val podcasts: List<ArticlePodcast> = emptyList<ArticlePodcast>(),
    val publishedTime: Long = 0,
    val readingTime: Int = 0,
    val section: Section = Section(),
    val isSponsored: Boolean = false,
    val sponsors: List<ArticleSponsor> = emptyList<ArticleSponsor>(),
    val subHeadline: String = "",
    val teaser: String = "",
    val updatedTime: Long = 0,
    val url: String = "",
    val externalUrl: String = "",
    val videos: List<ArticleVideo> = emptyList<ArticleVideo>(),
    val sentiment: Sentiment = Sentiment(),
    val display: Display = Display(),
    val publication: String = "",
    val customByline: String = "",
    val credits: List<Credit> = emptyList(),
    val packages: List<Package> = emptyList(),
    val printFlag: Boolean = false,
    val bottomProfile: String = "",
    val audioUrl: String = "",
    val giftStatus : Boolean = false,
    val external : External = External(),
    val translation : Translation = Translation(),
    val paidMode : PaidMode = PaidMode.UNKNOWN,
    val contentNavigationBar: List<ContentNavigationBarData> = emptyList(),
    val advertisements: List<Advertisement> = emptyList(),
    val articleCategories: String? = "",
    val aiSummary: AISummary? = AISummary()
) : Parcelable
