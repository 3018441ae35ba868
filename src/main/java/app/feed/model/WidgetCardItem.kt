package app.feed.model

/** One entry of a discover widget card: a gold price, a currency rate, a movie, a horoscope... */
abstract class WidgetCardItem {
    abstract val id: String

    /** The title the widget shows for the entry. */
    abstract val displayTitle: String

    /** The entry's key in lazy lists. */
    fun key(): String = id
}
