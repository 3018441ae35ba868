/*
 * Turns the saved six-item list back into live state by position, so each index read here must
 * match the order of the list built in MultiPubsPaperBoyStateSaveFunction.
 */
package sg.com.selsadex.platform.android.epaper

import sg.com.selsadex.platform.android.epaper.data.Publication

/** Rebuilds a MultiPubsPaperBoyState from what MultiPubsPaperBoyStateSaveFunction saved. */
@Suppress("UNCHECKED_CAST")
object MultiPubsPaperBoyStateRestoreFunction : (Any) -> MultiPubsPaperBoyState? {
    override fun invoke(value: Any): MultiPubsPaperBoyState {
        // A value that is not a list throws here, and a shorter list throws at its first missing
        // index.
        val saved = value as List<*>
        return MultiPubsPaperBoyState().apply {
            pubList.putAll(saved[0] as Map<Publication, Int>)
            selectedPubs.putAll(saved[1] as Map<Publication, Map<Int, PaperBoyDownloadState>>)
            pageHistory.putAll(saved[2] as Map<Publication, Map<Int, String>>)
            currentPub.value = saved[3] as String?
            currentPage.value = saved[4] as Boolean?
            query.value = saved[5] as String
        }
    }
}
