/*
 * No-op cover click action, shared as one object instance.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

internal object TileViewItemCoverEmptyAction: () -> Unit {
    override fun invoke() = Unit
}
