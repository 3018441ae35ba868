/*
 * Returns the same captured PaperBoyDownloadState on every call, for use as a snapshotFlow block.
 */
package sg.com.selsadex.platform.android.epaper

internal class DownloadStateProvider(
  private val state: PaperBoyDownloadState,
) : () -> PaperBoyDownloadState {
  override fun invoke(): PaperBoyDownloadState {
    return state
  }
}
