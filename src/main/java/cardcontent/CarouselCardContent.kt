package cardcontent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.content.CardParseResult
import rewards.container.CarouselContainer

/**
 * A carousel card's content (ListingCarouselContent): [content], the carousel's card content
 * (index, card), draws [card] at its index among [container]'s cards.
 */
class CarouselCardContent(
    private val content: ComposableLambda,
    private val card: CardParseResult,
    private val container: CarouselContainer,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(container.cards.indexOf(card), card, composer, 0)
        }
    }
}
