/*
 * Models an issue download as a parcelable sealed hierarchy: no download, requested, started,
 * downloading with a progress value, downloaded, completed with an optional Issue2, or failed with
 * a PaperBoyError. The top-level helpers keep maps per publication inside a
 * MultiPubsPaperBoyState, keyed by request id. selectedPubs holds each request's state and
 * pageHistory holds its issue id. Each helper copies the publication's current map, edits the copy
 * and stores it back under the publication.
 */
package sg.com.selsadex.platform.android.epaper

import android.os.Parcelable
import app.article.Issue2
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.error.PaperBoyError

/**
 * Defines states of issue downloads
 */

sealed class PaperBoyDownloadState(): Parcelable {

    // No download
    @Parcelize
    object None: PaperBoyDownloadState()

    // Download requested
    @Parcelize
    class DownloadRequested(val id: Int, val issueUrl: String): PaperBoyDownloadState()

    // Download Started
    @Parcelize
    class Started(val issueId: String): PaperBoyDownloadState()

    // Download in progress
    @Parcelize
    class Downloading(val issueId: String, val progress: Double): PaperBoyDownloadState()

    // Issue downloaded
    @Parcelize
    class Downloaded(val issueId: String): PaperBoyDownloadState()

    // Download Completed
    @Parcelize
    class Completed(val data: @RawValue Issue2?): PaperBoyDownloadState()

    // Download Error
    @Parcelize
    class Failed(val error: PaperBoyError): PaperBoyDownloadState()
}

fun removeDownloadState(paperBoyState: MultiPubsPaperBoyState, requestId: Int, publication: Publication) {
    // With no map yet for the publication, an empty one is stored, so a removal still leaves an
    // entry for that publication.
    val issueIds = paperBoyState.pageHistory[publication]?.toMutableMap() ?: LinkedHashMap()
    issueIds.remove(requestId)
    paperBoyState.pageHistory[publication] = issueIds
}

fun putDownloadState(
    paperBoyState: MultiPubsPaperBoyState,
    requestId: Int,
    state: PaperBoyDownloadState?,
    publication: Publication
) {
    val downloadStates = paperBoyState.selectedPubs[publication]?.toMutableMap() ?: LinkedHashMap()
    // A null state is stored as a value, so the request id stays in the map.
    downloadStates[requestId] = state
    paperBoyState.selectedPubs[publication] = downloadStates
}

fun putIssueId(paperBoyState: MultiPubsPaperBoyState, requestId: Int, issueId: String, publication: Publication) {
    val issueIds = paperBoyState.pageHistory[publication]?.toMutableMap() ?: LinkedHashMap()
    issueIds[requestId] = issueId
    paperBoyState.pageHistory[publication] = issueIds
}
