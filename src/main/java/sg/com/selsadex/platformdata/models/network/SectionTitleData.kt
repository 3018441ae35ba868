/*
 * Models a section title together with its link and sash. hasCategoryListing is recomputed on
 * every read: it is true when link's id and target are both non-empty, or when its type and feed
 * are both non-empty. For example, an empty id with non-empty type and feed gives true.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionTitleData(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "link")
    val link: Link = Link(),
    @Json(name = "sash")
    val sash: Sash = Sash()
) {
    /**
     * Indicates whether the section has a category listing; always derived from the link.
     */
    @Json(name = "hasCategoryListing")
    var hasCategoryListing: Boolean = false
        get() = link.id.isNotEmpty()
                && link.target.isNotEmpty()
                ||
                link.type.isNotEmpty()
                && link.feed.isNotEmpty()
}
