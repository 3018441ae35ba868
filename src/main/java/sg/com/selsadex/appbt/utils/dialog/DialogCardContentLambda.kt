package sg.com.selsadex.appbt.utils.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import app.card.CardCallbacks
import app.content.CardParseResult
import app.content.StackedSwipeCardSection
import rewards.container.StackedSwipeContainer
import sg.com.selsadex.composescreen.screen.listing.containers.getCurrentPage
import sg.com.selsadex.composescreen.screen.listing.containers.withPosition

/**
 * The swipe stack's card content (StackedSwipeContent's Card): [content] draws [card] with its
 * position in [container] at the stack's page ([indexState]). While the stack is at its first card,
 * that card is reported viewed once ([viewedState]), as trackedSectionCardContent does for a section.
 */
class DialogCardContent(
    private val card: CardParseResult,
    private val cardListener: CardCallbacks,
    private val content: ComposableLambda,
    private val container: StackedSwipeContainer,
    private val indexState: MutableState<Int>,
    private val viewedState: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (getCurrentPage(indexState) == 0 && !viewedState.value) {
            viewedState.value = true
            (card as? StackedSwipeCardSection)?.data?.article?.let { cardListener.onCardView(it) }
        }
        content.invoke(indexState.value, withPosition(card, container.data), composer, 0)
    }
}
