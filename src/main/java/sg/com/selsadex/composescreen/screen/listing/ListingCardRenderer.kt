/*
 * Renders one parsed card inside a listing container, and is used as the card-content lambda that
 * the item renderer passes to ListingContainers. kind picks the variant. Kind 0 tracks changes to
 * both the index and the card, and shows the card with a number taken from its index. Kinds 1, 2
 * and any other kind run the same body, which ignores the index and shows the card numbered 0.
 * Every variant skips when the composer allows and the flags say nothing changed; otherwise it
 * calls ListingCards.ComposeCardContent with the listener and video state captured at
 * construction.
 */
package sg.com.selsadex.composescreen.screen.listing

import androidx.compose.runtime.Composer

import app.models.tm.AutoplayState

import app.card.CardCallbacks

import app.content.CardParseResult

class ListingCardRenderer(
    private val cardListener: CardCallbacks?,
    private val videoState: AutoplayState?,
    private val kind: Int
) : (Int, CardParseResult, Composer, Int) -> Unit {
    override fun invoke(
        index: Int,
        composeCardType: CardParseResult,
        composer: Composer,
        changed: Int
    ) {
        // Kind 0 goes with the stacked list container; 1, 2 and other values go with the
        // horizontal listing, carousel and stories carousel containers.
        when (kind) {
            0 -> {
                // Index flags: 4 if the composer sees index changed, 2 if not, unless the caller
                // already set bits 1-2.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(index)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(composeCardType)) 32 else 16)
                }
                // Skips only with bit 0 clear and bits 1, 4 and 7 all set in the 147 mask; for
                // example, dirty 146 skips and dirty 162 does not.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Cards are numbered from 1 here.
                    ListingCards.ComposeCardContent(
                        composeCardType,
                        cardListener,
                        null,
                        index + 1,
                        videoState,
                        composer,
                        (dirty shr 3) and 0xe,
                        4
                    )
                }
            }

            1 -> {
                // The index is never checked here, since these variants do not use it.
                var dirty = changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(composeCardType)) 32 else 16)
                }
                // Mask 145 leaves out bits 1-3, so only the card's flags (bit 4), bit 7 and bit 0
                // decide skipping; for example, dirty 144 skips while 160 recomposes.
                if ((dirty and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shifting dirty right by 3 and masking with 14 moves the card's flag bits
                    // into the first-parameter slot: 32 becomes 4 and 144 becomes 2.
                    ListingCards.ComposeCardContent(
                        composeCardType,
                        cardListener,
                        null,
                        0,
                        videoState,
                        composer,
                        (dirty shr 3) and 0xe,
                        12
                    )
                }
            }

            // Same body as kind 1.
            2 -> {
                var dirty = changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(composeCardType)) 32 else 16)
                }
                if ((dirty and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ListingCards.ComposeCardContent(
                        composeCardType,
                        cardListener,
                        null,
                        0,
                        videoState,
                        composer,
                        (dirty shr 3) and 0xe,
                        12
                    )
                }
            }

            else -> {
                var dirty = changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(composeCardType)) 32 else 16)
                }
                if ((dirty and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ListingCards.ComposeCardContent(
                        composeCardType,
                        cardListener,
                        null,
                        0,
                        videoState,
                        composer,
                        (dirty shr 3) and 0xe,
                        12
                    )
                }
            }
        }
    }
}
