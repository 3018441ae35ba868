/*
 * Loads each publication's archive of issues from the injected PaperBoy repository, records it in
 * the UI state, and opens an issue when its cover is tapped. fetchArchives must run for a
 * publication first, because it fills pubDateIndexMap, the date-to-issue-id lookup that
 * updateDownloadState, ePaperCoverClicked and getIssueIndex rely on. Without that entry those
 * methods return early or give null. UI state in uiStateFlow changes through copy inside update,
 * so each change emits a new value. screenData instead holds maps and nested flows that are
 * written in place. Errors from the repository go to errorState until reset clears them.
 */
package sg.com.selsadex.platform.android.epaper.viewmodels

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import app.adapter.PayloadHolder
import app.network.NetworkStateCallback
import logging.Logger
import issues.ArchiveSuccess
import issues.ArchivesError
import issues.IssueId
import issues.IssueLink
import issues.IssueUrlError
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.text.equals
import network.NetworkEvent
import org.koin.core.component.inject
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.PaperBoy
import sg.com.selsadex.platform.android.epaper.PaperBoyDownloadState
import sg.com.selsadex.platform.android.epaper.PaperBoyIssueRepositoryImpl
import java.util.Date
import java.util.LinkedHashMap

/**
 * A ViewModel class that handles the business logic for fetching and processing ePaper data.
 *
 */
abstract class EPaperMultiPubsViewModel(
    val appConfig: PayloadHolder,
    networkStateCallback: NetworkStateCallback,
    connectivityManager: ConnectivityManager,
    context: MutableStateFlow<MultiPubsProvider>
) :
    EPaperBaseViewModel(
        appConfig,
        networkStateCallback,
        connectivityManager,
        context
    ) {
    protected val repository: PaperBoy by inject()
    /**
     * Its inner maps and flows (pubList, selectedPubs, currentPub, query, currentPage) are written
     * directly, which does not make this flow emit a new value.
     */
    val screenData: MutableStateFlow<MultiPubsPaperBoyState> = MutableStateFlow(MultiPubsPaperBoyState())
    /**
     * The onboarding flag is read from the app config once, when the ViewModel is built.
     */
    val uiStateFlow: MutableStateFlow<EPaperMultiPubsUIState> =
        MutableStateFlow(
            EPaperMultiPubsUIState(
                paperBoyState = screenData,
                showOnboardingScreen = appConfig.onboardingEnabled
            )
        )
    /**
     * This is the same instance as uiStateFlow, not a read-only view, so callers can write to it
     * too.
     */
    val uiState: MutableStateFlow<EPaperMultiPubsUIState> = uiStateFlow

    private val _retryCount: MutableStateFlow<Int> = MutableStateFlow(0)
    val retryCount: MutableStateFlow<Int> = _retryCount


    private val repositoryLazy: Lazy<PaperBoy> = inject<PaperBoy>()

    private val screenDataFlow get() = screenData

    /**
     * For each publication, this maps each published date to the issue id from its archive. A
     * successful non-empty fetch replaces the whole entry, and an empty archive leaves any earlier
     * entry in place.
     */
    private val pubDateIndexMap = mutableMapOf<Publication, MutableMap<Date, Int?>>()

    /**
     * The Koin injection resolves on the first call, and every repository call in this class goes
     * through this getter.
     */
    @JvmName("repositoryValue")
    private fun getRepository() = repositoryLazy.value

    override fun handleNetworkState(event: NetworkEvent) {
    }

    /**
     * Fetches the archived issues of the publication.
     *
     * Stores the available publication dates in the UI state by publication as key.
     * @param pub the selected publication.
     */
    suspend fun fetchArchives(publication: Publication) {
        // Loading runs in viewModelScope and is awaited, so the caller suspends until the UI state
        // is updated. Only IllegalArgumentException is logged, and it is rethrown.
        try {
            val deferred = viewModelScope.async {
                archiveFetchRequest(publication)
            }

            deferred.await()
        } catch (e: IllegalArgumentException) {
            Logger.logger.error("Error fetching archives: ${e.message}")
            throw e
        }
    }

    private suspend fun archiveFetchRequest(pub: Publication) {
        val archiveFetchRequest = viewModelScope.async {
            // The result is either an ArchivesError, shown through errorState, or an
            // ArchiveSuccess carrying the issue list.
            when (val result = getRepository().getArchives(pub.name)) {
                is ArchivesError -> showError(result)
                is ArchiveSuccess -> {
                    val issues = result.issues
                    if (issues.isNotEmpty()) {
                        // This starts its own coroutine without awaiting it. Its results pass
                        // through updateDownloadState, which needs the pubDateIndexMap entry that
                        // is written further down.
                        checkAllIssuesDownloadState(issues.map { it.publishedDate }, pub)
                        uiStateFlow.update { state ->
                            val latestDate = issues.last().publishedDate
                            val selectedDateMap = state.selectedDateMap?.toMutableMap() ?: mutableMapOf()
                            // A date already selected for this publication is kept, so the latest
                            // date is only a default for the first load.
                            if (!selectedDateMap.containsKey(pub)) {
                                selectedDateMap[pub] = latestDate
                            }
                            val ePaperCoverDatesMap = state.ePaperCoverDatesMap?.toMutableMap() ?: mutableMapOf()
                            // associate keeps the last entry for a repeated date, so duplicate
                            // published dates leave one cover per date.
                            ePaperCoverDatesMap[pub] = issues.associate { it.publishedDate to it.coverImageUri }
                            val publishedDates = issues.map { it.publishedDate }
                            val availableDatesMap = state.availableDatesMap.toMutableMap()
                            availableDatesMap[pub] = publishedDates
                            state.copy(
                                selectedDateMap = selectedDateMap,
                                ePaperCoverDatesMap = ePaperCoverDatesMap,
                                availableDatesMap = availableDatesMap,
                            )
                        }
                        // This is built like the cover map, so for a duplicate date the later
                        // issue's id wins.
                        pubDateIndexMap[pub] = issues.associate { it.publishedDate to it.id }.toMutableMap()
                        // This points the publication at its latest issue id by changing pubList
                        // in place.
                        screenDataFlow.value.pubList[pub] = issues.last().id
                    } else {
                        // An empty archive records an empty date list but leaves the selected date
                        // and cover maps as they were.
                        uiStateFlow.update {
                            val availableDatesMap = it.availableDatesMap.toMutableMap()
                            availableDatesMap[pub] = emptyList()
                            it.copy(
                                availableDatesMap = availableDatesMap,
                            )
                        }
                    }
                }
            }
        }
        archiveFetchRequest.await()
    }

    /**
     * Checking all the issues' download status.
     *
     * @param dates the publication dates of the issues.
     * @param pub the selected publication.
     */
    private fun checkAllIssuesDownloadState(
        dates: List<Date>,
        pub: Publication
    ) {
        // checkAllIssuesDownloadStatus is called on the concrete PaperBoyIssueRepositoryImpl, and
        // each returned date and state is applied one at a time.
        viewModelScope.launch {
            val downloadStates =
                (getRepository().issueRepository as PaperBoyIssueRepositoryImpl).checkAllIssuesDownloadStatus(
                    dates,
                    pub
                )
            downloadStates.forEach { (key, value) ->
                updateDownloadState(key, value, pub)
            }
        }

    }

    /**
     * Handles the download state of the specified issue.
     *
     * @param date the date of the issue
     * @param newDownloadState download state
     * @param pub the currently selected publication.
     */
    fun updateDownloadState(
        date: Date,
        newDownloadState: PaperBoyDownloadState,
        pub: Publication
    ) {
        // This returns early when the publication has no index map or the date has no issue id, so
        // states for unknown dates are dropped. For example, a date mapped to id 42 stores its
        // state under key 42 in selectedPubs[pub].
        val publicationIndex: Map<Date, Int?> = pubDateIndexMap[pub] ?: return
        val targetIndex: Int = publicationIndex[date] ?: return
        // The per-issue map is copied, one key is set, and the copy is written back into
        // selectedPubs, which changes without emitting.
        val updatedPaperBoy: MutableMap<Int, PaperBoyDownloadState> =
            screenData.value.selectedPubs[pub]?.toMutableMap() ?: mutableMapOf()
        updatedPaperBoy[targetIndex] = newDownloadState
        screenData.value.selectedPubs[pub] = updatedPaperBoy
    }

    /**
     * Shows the error of the archive request in the UI state.
     */
    fun showError(error: ArchivesError) {
        // Only the exception message is kept, so a null message leaves errorState null, the same
        // as after reset.
        uiStateFlow.update {
            val exception = error.exception
            it.copy(
                errorState = exception.message,
            )
        }
    }

    /**
     * Handling the ePaper cover item click.
     *
     * @param pub selected.
     * @param date of the specific ePaper cover item.
     */
    fun ePaperCoverClicked(
        pub: Publication,
        date: Date,
        isContinueReadingEnabled: Boolean,
        context: Context
    ) {
        viewModelScope.launch {
            // A click on a date that fetchArchives has not indexed does nothing.
            val index = pubDateIndexMap[pub]?.get(date) ?: return@launch
            // The response is a remote link, the id of an issue already downloaded, or an error.
            when (val response = getRepository().fetchIssueUrl(pub.name, index, date)) {
                is IssueLink -> {
                    // This records the returned issue number for the publication and publishes the
                    // URL through currentPub for the screen to load.
                    screenDataFlow.value.pubList[pub] = response.issueNumber
                    screenDataFlow.value.currentPub.value = response.issueUrl
                    if (isContinueReadingEnabled) {
                        checkIssueDate(date, pub)
                        screenDataFlow.value.query.value = ""
                    }
                }

                is IssueId -> {
                    val issueId = response.issueId
                    if (isContinueReadingEnabled) {
                        checkIssueDate(date, pub)
                    }
                    // A downloaded issue opens locally by its id with the given context, not
                    // through currentPub.
                    getRepository().openDownloadedIssue(context, issueId)
                }

                is IssueUrlError -> {
                    uiStateFlow.update {
                        val exception = response.exception
                        it.copy(
                            errorState = exception.message,
                        )
                    }
                }
            }
        }
    }


    /**
     * Reopens the downloaded issue with the given date of the publication.
     *
     * @param date of the download issue.
     * @param pub of the download issue.
     */
    fun openDownloadedIssue(
        date: String,
        pub: Publication,
        isContinueReadingEnabled: Boolean,
        context: Context
    ) {
        viewModelScope.launch {
            // The match uses the exact date string and a case-insensitive publication name. If no
            // downloaded issue matches or it has no id, nothing opens.
            val issue = getRepository().getDownloadedIssues()
                .find { it.date == date && it.publicationName.equals(pub.name, true) }
            issue?.issueId?.let {
                if (isContinueReadingEnabled) {
                    val pageData = appConfig.loadPageDataMap()[pub.name]
                    pageData?.firstOrNull { pageItem -> pageItem == date }
                }
                getRepository().openDownloadedIssue(context, it)
            }
        }
    }

    fun reset() {
        // Setting errorState to null removes the error from the UI state.
        uiStateFlow.update { state -> state.copy(errorState = null) }
    }

    fun ePaperCoverClicked(
        context: Context,
        date: Date,
        pub: Publication,
        isTabletOrLandscape: Boolean,
        shouldLoadFromServer: Boolean
    ) {
        // The layout flag is stored synchronously, before the launched click handling runs.
        screenData.value.currentPage.value = isTabletOrLandscape
        viewModelScope.launch {
            // The continue-reading flag comes from showContinueReading in the UI state current
            // when the coroutine runs.
            ePaperCoverClicked(pub, date, uiStateFlow.value.showContinueReading, context)
        }
    }

    /**
     * This is null until fetchArchives has indexed the publication, or when the date was not in
     * its archive.
     */
    fun getIssueIndex(date: Date, pub: Publication): Int? {
        return pubDateIndexMap[pub]?.get(date)
    }


    fun openDownloadedIssue(
        context: Context?,
        issueDate: String?,
        pub: Publication,
        downloadLatestIssueOnOpen: Boolean,
    ) {
        viewModelScope.launch {
            // downloadLatestIssueOnOpen becomes the continue-reading flag of the other overload,
            // and issueDate and context must be non-null.
            openDownloadedIssue(issueDate!!, pub, downloadLatestIssueOnOpen, context!!)
        }
    }

    fun setOnboardingBottomSheet(state: Boolean){
        uiStateFlow.update { it.copy(showOnboardingBottomSheet = state) }
    }

    fun toggleCalendar() {
        uiStateFlow.update {
            // Toggling reads the current value inside update, so a concurrent toggle still flips
            // from the latest state.
            it.copy(showCalendar = !it.showCalendar)
        }
    }
}
