/*
 * Bundles per-publication maps of selected, cover and available dates, per-publication screen
 * data, downloaded-issues state, error details and display flags into one immutable value,
 * together with a shared state flow that consumers collect.
 */
package sg.com.selsadex.platform.android.epaper.viewmodels

import downloads.DownloadedIssuesState
import kotlinx.coroutines.flow.StateFlow
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.data.Publication
import java.util.Date

/**
 * Every constructor call must pass paperBoyState and showOnboardingScreen, since only they lack
 * defaults. The two nullable maps start as null rather than empty, unlike the cover-date and
 * available-date maps.
 */
data class EPaperMultiPubsUIState(
    val paperBoyState: StateFlow<MultiPubsPaperBoyState>,
    val selectedDateMap: Map<Publication, Date>? = null,
    val ePaperScreenData: Map<Publication, Any>? = null,
    val ePaperCoverDatesMap: Map<Publication, Map<Date, String?>> = emptyMap(),
    val availableDatesMap: Map<Publication, List<Date>> = emptyMap(),
    val ePaperDownloadedIssuesState: DownloadedIssuesState = DownloadedIssuesState.EMPTY,
    val showCalendar: Boolean = false,
    val showOnboardingScreen: Boolean,
    val showOnboardingBottomSheet: Boolean = false,
    val showTileView: Boolean = false,
    val errorCode: Int? = null,
    val errorState: String? = null,
    val showContinueReading: Boolean = false,
    val showDownloadsScreen: Boolean = false,
    val showEditIssuesIcon: Boolean = false,
    val selectAllIssues: Boolean = false,
) : EPaperViewModels()
