package sg.com.selsadex.platform.android.epaper.ui.component

/**
 * No-op click for the cover image. It always does nothing.
 */
internal object TileViewItemCoverImageEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
