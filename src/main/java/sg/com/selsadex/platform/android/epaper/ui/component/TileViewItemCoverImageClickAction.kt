/*
 * Unlike the placeholder action, forwards every click to onItemClicked unconditionally.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

internal class TileViewItemCoverImageClickAction(
    private val onItemClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onItemClicked.invoke()
    }
}
