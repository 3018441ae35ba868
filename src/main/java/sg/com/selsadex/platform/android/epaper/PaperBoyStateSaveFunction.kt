/*
 * Flattens a PaperBoyState into a list for a Compose Saver. PaperBoyStateRestoreFunction reads
 * this element order by index, so both classes must change together.
 */
package sg.com.selsadex.platform.android.epaper

import androidx.compose.runtime.saveable.SaverScope

class PaperBoyStateSaveFunction : (SaverScope, PaperBoyState) -> Any {
    override operator fun
            invoke(scope: SaverScope, state: PaperBoyState): Any =
        with(state) {
            listOf(
                selectedPub.value,
                pubs,
                currentPage.value,
                loadingState.value,
                pages,
                query.value)
        }

    companion object {
        const val VERSION = 0
    }
}
