/*
 * Describes display styling read from JSON: colours, a variant, a date flag, a title, an optional
 * animation, a header and a background URL. Each @Json name repeats its property name, so renaming
 * a property leaves its JSON key unchanged.
 */
package sg.com.selsadex.network.model.internal

import sg.com.selsadex.platformdata.models.network.Animation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl
import sg.com.selsadex.platformdata.models.network.Header

@JsonClass(
    generateAdapter = true,
)
/**
 * title and header are non-nullable and the rest accept null; backgroundUrl defaults to a new
 * BackgroundImageUrl but may still hold null.
 */
data class Style(
    @Json(
        name = "backgroundColor",
    )
    val backgroundColor: String? = "",
    @Json(
        name = "displayDate",
    )
    val displayDate: Boolean? = true,
    @Json(
        name = "title",
    )
    val title: String = "",
    @Json(
        name = "categoryBackgroundColor",
    )
    val categoryBackgroundColor: String? = "",
    @Json(
        name = "variant",
    )
    val variant: String? = "",
    @Json(
        name = "animation",
    )
    val animation: Animation? = null,
    @Json(
        name = "header",
    )
    val header: Header = Header(),
    @Json(
        name = "backgroundUrl",
    )
    val backgroundUrl: BackgroundImageUrl? = BackgroundImageUrl(),
)
