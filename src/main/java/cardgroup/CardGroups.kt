package cardgroup

import app.content.CardParseResult

/*
 * The card groups that screen/listing/containers/ListingContainers.kt draws: each a header (its title) over its
 * cards, laid out the group's way.
 */

/** A group's header: the title shown above its cards. */
data class CardGroupHeader(val internalTitle: String)

/** Cards drawn over each other in one box. */
data class SingleCardGroup(val header: CardGroupHeader? = null, val cards: List<CardParseResult> = emptyList())

/** Cards in a centred column under an unpadded header. */
data class StackCardGroup(val header: CardGroupHeader? = null, val cards: List<CardParseResult> = emptyList())

/** A featured card group. */
data class FeatureCardGroup(val header: CardGroupHeader? = null, val cards: List<CardParseResult> = emptyList())

/** Cards listed in a padded column. */
data class ListCardGroup(val header: CardGroupHeader? = null, val cards: List<CardParseResult> = emptyList())

/** A stack of three cards at a time that the reader swipes through, with one page indicator per card. */
data class SwipeableCardGroup(val data: List<CardParseResult> = emptyList())

/** Cards under a title on the custom background. */
data class TitleCardGroup(val header: CardGroupHeader? = null, val cards: List<CardParseResult> = emptyList())
