package sg.com.selsadex.composescreen.screen.discover.widgetdetail

/** A showing date card's tap: selects the date at [index] ([onCardClick]). */
class DateCardClickAction(val index: Int, val onCardClick: (Int) -> Unit) : () -> Unit {
    override fun invoke() = onCardClick(index)
}
