package cardtype

import app.content.ContentData
import sg.com.selsadex.composescreen.model.SectionItem

/**
 * An entry of the Compose card listing: one of the parsed sections (app.content.CardParseResult's
 * subclasses) or a container/section-item entry below; the listing picks the card by its class.
 */
typealias ComposeCardType = Any?

/** The header of a listing section. */
typealias SectionTitleData = app.content.SectionTitleData2

/** A container card: its content is drawn by the listing's card renderer. */
data class ContainerSection(val data: ContentData)

/** A section link in the listing. */
data class SectionItemSection(val data: SectionItem)
