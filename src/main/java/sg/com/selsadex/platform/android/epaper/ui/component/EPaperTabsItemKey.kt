package sg.com.selsadex.platform.android.epaper.ui.component

import epaper.data.EPaperTabItem

/** Content type of each tab; all tabs share the same (null) content type. */
internal class EPaperTabsItemKey(
    private val items: List<EPaperTabItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException for an index outside items; otherwise every index gives
        // null.
        items[index]
        return null
    }
}
