package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a section of covers for a publication.
 * Contains both the latest cover and historical covers.
 *
 * @property publication The publication
 * @property latestCover The most recent cover for this publication
 * @property pastCovers List of previous covers for this publication
 */
@JsonClass(generateAdapter = true)
data class CoverSection(
    @Json(name = "pub")
    val publication: String = "",
    @Json(name = "latest")
    val latestCover: CoverData? = null,
    @Json(name = "history")
    val pastCovers: List<PastCovers> = emptyList()
)
