/*
 * Holds a tag's description text with its external link, both defaulting to empty.
 */
package sg.com.selsadex.platformdata.models.cards

data class TagDescData(
  var description: String = "",
  var externalLinkData: ExternalLinkData = ExternalLinkData()
)
