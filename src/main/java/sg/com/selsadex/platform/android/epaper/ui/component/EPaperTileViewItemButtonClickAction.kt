/*
 * Forwards every invocation straight to the wrapped button callback, adding nothing.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

internal class EPaperTileViewItemButtonClickAction(
    private val onItemButtonClicked: () -> Unit
): () -> Unit {
    override fun invoke() {
        onItemButtonClicked.invoke()
    }
}
