package rewards.container

import app.content.CardParseResult
import app.content.SectionTitleData2
import cardgroup.CardGroupHeader

/**
 * How one row of a feed listing lays out its parsed cards (the listing draws each kind its own
 * way). withCards gives the same row with other cards, as the feeds do when a card's bookmark or
 * podcast flags change.
 */
abstract class CardContainer {
    abstract val cards: List<CardParseResult>

    abstract fun withCards(cards: List<CardParseResult>): CardContainer
}

/** Cards stacked one under another, the row of an ordinary feed section. */
data class DefaultContainer(
    val titleData: Any? = null,
    override val cards: List<CardParseResult> = emptyList(),
) : CardContainer() {
    /** The row's title as a card group's header (the listing's StackCardRow draws it), when it is one. */
    val header: CardGroupHeader? get() = titleData as? CardGroupHeader

    override fun withCards(cards: List<CardParseResult>): CardContainer = copy(cards = cards)
}

/** The reader's podcast playlist row at the top of the podcast section; it has no cards. */
data class MyPlaylistContainer(
    override val cards: List<CardParseResult> = emptyList(),
) : CardContainer() {
    override fun withCards(cards: List<CardParseResult>): CardContainer = copy(cards = cards)
}

/** Cards side by side in a row that scrolls sideways (the listing spaces the first and last, SpacingMeasurePolicy kind 0). */
data class CarouselContainer(
    val header: CardGroupHeader? = null,
    override val cards: List<CardParseResult> = emptyList(),
) : CardContainer() {
    /** The row's cards, by the name the listing reads them under. */
    val cardType: List<CardParseResult> get() = cards

    override fun withCards(cards: List<CardParseResult>): CardContainer = copy(cards = cards)
}

/** A horizontal list of cards (SpacingMeasurePolicy kind 1). */
data class HorizontalListingContainer(
    val header: CardGroupHeader? = null,
    override val cards: List<CardParseResult> = emptyList(),
) : CardContainer() {
    val cardType: List<CardParseResult> get() = cards

    override fun withCards(cards: List<CardParseResult>): CardContainer = copy(cards = cards)
}

/** A carousel of story cards (SpacingMeasurePolicy's last kind). */
data class StoriesCarouselContainer(
    val header: CardGroupHeader? = null,
    override val cards: List<CardParseResult> = emptyList(),
) : CardContainer() {
    val cardType: List<CardParseResult> get() = cards

    override fun withCards(cards: List<CardParseResult>): CardContainer = copy(cards = cards)
}

/** Cards listed one under another in a padded column. */
data class StackedListContainer(
    val header: CardGroupHeader? = null,
    override val cards: List<CardParseResult> = emptyList(),
) : CardContainer() {
    override fun withCards(cards: List<CardParseResult>): CardContainer = copy(cards = cards)
}

/** A stack of cards swiped one at a time (the swipe gestures of screen/listing/containers page through [cards]). */
data class StackedSwipeContainer(
    override val cards: List<CardParseResult> = emptyList(),
) : CardContainer() {
    /** The stack's cards, by the name the swipe stack's composable reads them under. */
    val data: List<CardParseResult> get() = cards

    override fun withCards(cards: List<CardParseResult>): CardContainer = copy(cards = cards)
}

/** The feed's portrait videos: an optional section title over a sideways pager of the cards. */
data class PortraitVideoContainer(
    val titleData: SectionTitleData2? = null,
    override val cards: List<CardParseResult> = emptyList(),
) : CardContainer() {
    override fun withCards(cards: List<CardParseResult>): CardContainer = copy(cards = cards)
}
