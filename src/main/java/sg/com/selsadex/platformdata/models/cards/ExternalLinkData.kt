/*
 * Groups a label with a list of links, both empty by default.
 */
package sg.com.selsadex.platformdata.models.cards

data class ExternalLinkData(
    var label: String = "",
    var items: List<ExternalLink> = emptyList()
)
