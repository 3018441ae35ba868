/*
 * Extra presentation settings attached to a feed card list: a title, header and footer section
 * data, styling and a top-line flag.
 */
package sg.com.selsadex.platformdata.models.feed

import sg.com.selsadex.platformdata.models.network.SectionFooterData
import sg.com.selsadex.platformdata.models.network.SectionTitleData

data class CardDataListExtra(
    var title: String = "",
    var cardHeader: SectionTitleData = SectionTitleData(),
    var cardFooter: SectionFooterData = SectionFooterData(),
    var style: sg.com.selsadex.platformdata.models.cards.StyleData = sg.com.selsadex.platformdata.models.cards.StyleData(),
    var showTopLine: Boolean = false,
)
