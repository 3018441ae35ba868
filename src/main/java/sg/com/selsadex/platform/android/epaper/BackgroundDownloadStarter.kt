/*
 * Watches the download state stored for one publication and passes each emitted state to a
 * DownloadRequestFilter that wraps a DownloadRequestCollector. The publication's id comes from
 * pubList, and its state comes from selectedPubs. If either is missing, run returns silently.
 */
package sg.com.selsadex.platform.android.epaper

import android.content.Context
import androidx.compose.runtime.snapshotFlow
import app.issue.IssueManager
import logging.Logger
import sg.com.selsadex.platform.android.epaper.data.Publication

class BackgroundDownloadStarter(
  private val issueManager: IssueManager?,
  private val paperBoyState: MultiPubsPaperBoyState,
  private val publication: Publication,
  private val authToken: () -> String,
  private val context: Context
) {

  suspend fun run() {
    // A null issueManager falls back to the shared IssueManager instance.
    val manager = issueManager ?: IssueManager.getInstance()
    val pubGuid = paperBoyState.pubList[publication] ?: return
    try {
      val state = paperBoyState.selectedPubs[publication]?.get(pubGuid) ?: return
      val stateFlow = snapshotFlow(DownloadStateProvider(state))
      // snapshotFlow never completes on its own, so run suspends until its coroutine is cancelled.
      stateFlow
        .collect(DownloadRequestFilter(DownloadRequestCollector(
          authToken,
          manager,
          paperBoyState,
          pubGuid,
          publication,
          context,
        )))
    } catch (e: NullPointerException) {
      // Only NullPointerException is caught. It is logged, and then run returns.
      Logger.error(e, "Composable PaperBoy startBackgroundDownload failed")
    }
  }
}
