/*
 * Composable host that drives issue downloads for one publication from MultiPubsPaperBoyState and
 * then draws content. On first composition, if a downloader is given, it restarts a background
 * download for every request id and issue id kept in pageHistory, reporting through
 * ResumeDownloadCallback. It also hands the event manager to the caller once. Whenever this
 * publication's request states change, each DownloadRequested state goes through
 * DownloadRequestFilter to DownloadRequestCollector, which starts its download. Both download
 * paths cast the downloader to IssueDownloadManager.
 */
package sg.com.selsadex.platform.android.epaper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.valtalia.enews.events.ReadingEventManager
import download.IssueDownloadManager
import downloader.IssueDownloader
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import logging.Logger as ServiceRegistry
import sg.com.selsadex.platform.android.epaper.data.Publication

@Composable
fun MultiPubsPaperBoy(
    publication: Publication,
    authToken: () -> String?,
    query: String? = "",
    paperBoyState: MultiPubsPaperBoyState = rememberSaveable(saver = MultiPubsPaperBoyState.saver) { MultiPubsPaperBoyState() },
    downloader: IssueDownloader? = null,
    eventHolder: ReadingEventManager = ReadingEventManager.getInstance() as ReadingEventManager,
    onReadingEventManager: (ReadingEventManager) -> Unit = {},
    content: @Composable () -> Unit
) {
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        ServiceRegistry.logger.log("Paperboy query: $query")
    }

    // Resume pending downloads on startup
    DisposableEffect(Unit) {
        if (downloader != null) {
            // Iterates over a copy taken by toMap(), passing each stored issue id as the download
            // URL, with the token read at this moment.
            paperBoyState.pageHistory.toMap().forEach { (pendingPublication, issueIds) ->
                issueIds.forEach { (requestId, issueId) ->
                    (downloader as IssueDownloadManager).startBackgroundDownload(
                        issueId,
                        mapOf("x-mobile-auth-token" to authToken.invoke()),
                        ResumeDownloadCallback(paperBoyState, pendingPublication, requestId)
                    )
                }
            }
        }
        onDispose { }
    }

    DisposableEffect(Unit) {
        // Runs once per composition lifetime because of the Unit key; the default manager comes
        // from ReadingEventManager.getInstance().
        onReadingEventManager(eventHolder)
        onDispose { }
    }

    // Start a download for every request of this publication that asks for one
    val downloadStates = paperBoyState.selectedPubs[publication]?.toMutableMap()
    LaunchedEffect(downloadStates) {
        if (downloader == null) return@LaunchedEffect
        downloadStates?.forEach { (requestId, state) ->
            launch {
                // Each state goes through a one-element flow, so the filter drops anything but
                // DownloadRequested before the collector's unchecked cast.
                flowOf(state).collect(
                    DownloadRequestFilter(
                        DownloadRequestCollector(authToken, downloader, paperBoyState, requestId, publication, context)
                    )
                )
            }
        }
    }

    // Reading query.value here makes the log effect below rerun whenever the query changes.
    val rawQueryDate = paperBoyState.query.value
    LaunchedEffect(rawQueryDate) {
        ServiceRegistry.logger.log("Paperboy issues of $publication = ${paperBoyState.pageHistory[publication]}")
    }

    content()
}
