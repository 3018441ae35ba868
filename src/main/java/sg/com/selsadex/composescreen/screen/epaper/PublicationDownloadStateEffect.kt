/*
 * Looks up the download state for the current publication, keyed first by the publication and then
 * by its pubList entry, and hands that state to handleState.
 */
package sg.com.selsadex.composescreen.screen.epaper

import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.PaperBoyDownloadState
import sg.com.selsadex.platform.android.epaper.data.Publication

internal suspend fun publicationDownloadStateEffect(paperBoyState: MultiPubsPaperBoyState, currentPublication: Publication, handleState: (PaperBoyDownloadState) -> Unit) {
    // If either lookup returns null, the chain stops and handleState is not called.
    paperBoyState.selectedPubs[currentPublication]?.get(paperBoyState.pubList[currentPublication])?.let {
        handleState(it)
    }
}
