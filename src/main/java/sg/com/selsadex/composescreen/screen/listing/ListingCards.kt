package sg.com.selsadex.composescreen.screen.listing

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.card.CardCallbacks
import app.compose.compose
import app.content.CardParseResult
import app.content.SectionTitleData2
import app.models.tm.AutoplayState

/**
 * The listing's card composables (ListingComposablesKt) in the hand-driven form the container renderers
 * (ListingCardRenderer) call them in: composer, $changed and $default last.
 */
object ListingCards {
    /** [ListingComposablesKt.ComposeCardContent]; a card needs its listener, and no video state means no autoplay. */
    @JvmStatic
    fun ComposeCardContent(
        card: CardParseResult, cardListener: CardCallbacks?, modifier: Modifier?, startIndex: Int, videoState: AutoplayState?,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        ComposeCardContent(card, cardListener!!, modifier ?: Modifier, startIndex, videoState ?: AutoplayState(enabled = false))
    }

    /** [SectionTitle] (ListingComposablesKt): a section's title row; a tap opens the section. */
    @JvmStatic
    fun SectionTitle(
        title: SectionTitleData2, cardListener: CardCallbacks?, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose { SectionTitle(title, cardListener!!, modifier ?: Modifier) }
}
