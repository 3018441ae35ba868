/*
 * Rebuilds a PaperBoyState from the six-element list written by PaperBoyStateSaveFunction. Each
 * slot is cast back by position, in this order: selected pub, pubs, current page, loading state,
 * pages, query.
 */
package sg.com.selsadex.platform.android.epaper

import androidx.compose.runtime.snapshots.SnapshotStateMap

class PaperBoyStateRestoreFunction : (Any?) -> PaperBoyState {

    override operator fun invoke(value: Any?): PaperBoyState {
        // A saved value that is not a List throws ClassCastException here.
        with(value as List<*>) {
            return PaperBoyState().apply {
                selectedPub.value = this@with[0] as Int?
                pubs = this@with[1] as SnapshotStateMap<Int, PaperBoyDownloadState>
                currentPage.value = this@with[2] as String?
                loadingState.value = this@with[3]as Boolean?
                pages = this@with[4]as SnapshotStateMap<Int, String>
                query.value = this@with[5]as String
            }
        }

    }

    companion object {
        const val VERSION = 0
    }
}
