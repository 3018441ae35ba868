package cards

import androidx.compose.runtime.Composer
import app.card.CardCallbacks
import app.content.CardParseResult
import app.models.tm.AutoplayState
import sg.com.selsadex.composescreen.screen.listing.ListingCards

/**
 * A container's card content (index, card): the listing's card for the card, numbered by its
 * index in the container. Kind 8: a card of the swipe stack (StackedSwipeContainer).
 */
class CardLambdas(
    private val kind: Int,
    private val cardListener: CardCallbacks?,
    private val videoState: AutoplayState?,
) : (Int, CardParseResult, Composer, Int) -> Unit {
    override fun invoke(index: Int, card: CardParseResult, composer: Composer, changed: Int) =
        ListingCards.ComposeCardContent(card, cardListener, null, index, videoState, composer, 0, 4)
}
