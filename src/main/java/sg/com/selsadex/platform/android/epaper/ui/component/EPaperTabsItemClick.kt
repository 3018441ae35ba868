/*
 * Binds one tab index to the selection callback, giving a no-argument click handler.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

internal class EPaperTabsItemClick(
    private val onTabSelected: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onTabSelected(index)
    }
}
