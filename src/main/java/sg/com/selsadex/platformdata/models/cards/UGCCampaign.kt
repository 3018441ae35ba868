/*
 * Holds a campaign's mail content, label, type and clickable text, all defaulting to empty
 * strings.
 */
package sg.com.selsadex.platformdata.models.cards

data class UGCCampaign(
  var mailId: String = "",
  var mailTitle: String = "",
  var mailBody: String = "",
  var label: String = "",
  var type: String = "",
  var clickableText: String = ""
)
