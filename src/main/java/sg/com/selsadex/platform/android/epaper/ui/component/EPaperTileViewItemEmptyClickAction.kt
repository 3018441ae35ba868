/*
 * No-op handler the date label's clickable uses; taps there do nothing.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

internal object EPaperTileViewItemEmptyClickAction: () -> Unit {
    override fun invoke() = Unit
}
