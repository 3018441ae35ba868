/*
 * Holds a menu section's code, name, feed, type, icon and level, each with a default.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionMenuData (
    var code : String = "",
    var name : String = "",
    var feed : String = "",
    var type : String = "",
    var icon : String = "",
    var level : Int = 0
)
