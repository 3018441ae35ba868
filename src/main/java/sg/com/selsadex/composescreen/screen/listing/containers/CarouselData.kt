package sg.com.selsadex.composescreen.screen.listing.containers

import app.content.CardParseResult
import cardgroup.CardGroupHeader

/** What a card carousel shows (ListingCarouselContent): its cards, top first, and the header above them. */
data class CarouselData(
    val items: List<CardParseResult>,
    val header: CardGroupHeader? = null,
)
