package app.ui.clicks

/** A click handler that runs [action] (the search bar's close, the search field's empty action). */
class ClickAction(private val action: () -> Unit, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}
