/*
 * Holds a campaign entry's id, title, time, images and section menu, each with an empty default.
 */
package sg.com.selsadex.platformdata.models.cards

data class UGCCampaignData(
  var id: String = "",
  var title: String = "",
  var time: String = "",
  var images: List<ImageData> = listOf(),
  var section: SectionMenuData = SectionMenuData()
)
