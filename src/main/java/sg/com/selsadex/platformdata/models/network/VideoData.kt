package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property but section has a default; times arrive as strings.
 */
@JsonClass(generateAdapter = true)
data class VideoData(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "category")
    val category: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "caption")
    val caption: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "tags")
    val tags: List<String> = emptyList(),
    @Json(name = "duration")
    val duration: Long = 0,
    @Json(name = "publicationTime")
    val publicationTime: String = "",
    @Json(name = "published_at")
    val publishedTimeStr: String = "",
    @Json(name = "updatedTime")
    val updatedTime: String = "",
    @Json(name = "updated_at")
    val updatedTimeStr: String = "",
    @Json(name = "thumbnail")
    val thumbnail: String = "",
    @Json(name = "poster")
    val poster: String = "",
    @Json(name = "readingTime")
    val readTime: Long = 0,
    @Json(name = "section")
    val section: VideoSection,
    @Json(name = "previewItem")
    val previewItem: PreviewItem = PreviewItem(),
    @Json(name = "provider")
    val provider: String = "",
    @Json(name = "link")
    val link: VideoLink = VideoLink()
)
