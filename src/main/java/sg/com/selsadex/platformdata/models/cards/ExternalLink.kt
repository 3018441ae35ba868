/*
 * Pairs a display name with a URL string, both empty by default.
 */
package sg.com.selsadex.platformdata.models.cards

data class ExternalLink(
    var name: String = "",
    var url: String = ""
)
