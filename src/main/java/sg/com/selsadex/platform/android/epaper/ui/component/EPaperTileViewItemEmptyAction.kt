/*
 * Shared no-op callback; invoking it does nothing and returns Unit.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

internal object EPaperTileViewItemEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
