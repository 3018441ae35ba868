/*
 * Starts a background issue download for each download request emitted into a flow. It reads the
 * current auth token into a header map and passes a new IssueDownloadCallback bound to this
 * request id and publication.
 */
package sg.com.selsadex.platform.android.epaper

import android.content.Context
import download.IssueDownloadManager
import downloader.IssueDownloader
import kotlinx.coroutines.flow.FlowCollector
import sg.com.selsadex.platform.android.epaper.data.Publication

internal class DownloadRequestCollector(
    private val authTokenProvider: () -> String?,
    private val downloader: IssueDownloader,
    private val paperBoyState: MultiPubsPaperBoyState,
    private val requestId: Int,
    private val publication: Publication,
    private val context: Context
) : FlowCollector<PaperBoyDownloadState?> {
    override suspend fun emit(value: PaperBoyDownloadState?) {
        // The cast is unchecked, so this collector must sit behind DownloadRequestFilter; any
        // other state, or null, throws here.
        val requested = value as PaperBoyDownloadState.DownloadRequested
        // The token is read on every emit, so each download uses the token current at that moment;
        // a null token still goes into the map as a null value.
        val httpAuthorizationHeader = mapOf("x-mobile-auth-token" to authTokenProvider.invoke())
        (downloader as IssueDownloadManager).startBackgroundDownload(
            requested.issueUrl, httpAuthorizationHeader, IssueDownloadCallback(
                paperBoyState, requestId, publication, requested.issueUrl, context
            )
        )
    }
}
