package rewards.container

import app.content.CardParseResult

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
    override fun withCards(cards: List<CardParseResult>): CardContainer = copy(cards = cards)
}

/** The reader's podcast playlist row at the top of the podcast section; it has no cards. */
data class MyPlaylistContainer(
    override val cards: List<CardParseResult> = emptyList(),
) : CardContainer() {
    override fun withCards(cards: List<CardParseResult>): CardContainer = copy(cards = cards)
}
