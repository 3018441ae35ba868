package app.tabs

/** The reader's scrubber bar as the pages screen drives it: scroll to a page's tab, or rebuild after a layout change. */
interface TabScrollable {
    fun scrollToTab(index: Int)

    fun reset()
}
