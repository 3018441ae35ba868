/*
 * Single shared button handler that ignores every call it receives.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

internal object EPaperTileViewItemEmptyButtonAction: () -> Unit {
    override fun invoke() = Unit
}
