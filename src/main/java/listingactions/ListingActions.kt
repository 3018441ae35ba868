package listingactions

import androidx.compose.runtime.MutableState
import app.content.CardParseResult
import sg.com.selsadex.composescreen.screen.listing.containers.CarouselData

/** The card carousel's actions on its cards (ListingCarouselContent's top card). */
class ListingActions(private val carousel: MutableState<CarouselData>) {
    /** A card swiped off the top goes to the back of the carousel. */
    fun onSwiped(card: CardParseResult) {
        val data = carousel.value
        carousel.value = data.copy(items = data.items - card + card)
    }
}
