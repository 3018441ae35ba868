/*
 * Passes only DownloadRequested states on to the wrapped collector and silently drops all other
 * states and null.
 */
package sg.com.selsadex.platform.android.epaper

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadRequestFilter(
    private val upstream: FlowCollector<PaperBoyDownloadState?>
) : FlowCollector<PaperBoyDownloadState?> {
    override suspend fun emit(value: PaperBoyDownloadState?) {
        if (value is PaperBoyDownloadState.DownloadRequested) {
            upstream.emit(value)
        }
    }
}
