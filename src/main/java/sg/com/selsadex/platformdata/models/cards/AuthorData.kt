/*
 * A Moshi-mapped author profile. Every field has a default, so JSON may leave out any of them.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorData(
    var id: Long = 0,
    var name: String = "",
    var position: String = "",
    var description: String = "",
    var imageUrl: String = "",
    var email: String = "",
    var twitter: String = "",
    val isFollowed: Boolean = false
)
