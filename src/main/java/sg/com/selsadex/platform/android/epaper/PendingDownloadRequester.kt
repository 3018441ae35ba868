/*
 * Turns a pending currentPub value into a DownloadRequested state for one publication, then clears
 * it.
 */
package sg.com.selsadex.platform.android.epaper

import sg.com.selsadex.platform.android.epaper.data.Publication

internal class PendingDownloadRequester(
  private val paperBoyState: MultiPubsPaperBoyState,
  private val publication: Publication
) {
  fun run() {
    val currentPub = paperBoyState.currentPub.value

    // Any non-null value is used up. An empty string, or a publication missing from pubList,
    // clears currentPub without requesting a download.
    if (currentPub != null) {
      if (currentPub.isNotEmpty()) {
        paperBoyState.pubList[publication]?.let {
          putDownloadState(
            paperBoyState,
            it,
            PaperBoyDownloadState.DownloadRequested(it, currentPub),
            publication
          )
        }
      }

      paperBoyState.currentPub.value = null
    }
  }
}
