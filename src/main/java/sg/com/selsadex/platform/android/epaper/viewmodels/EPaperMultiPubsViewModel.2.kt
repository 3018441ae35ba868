package sg.com.selsadex.platform.android.epaper.viewmodels

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import app.adapter.PayloadHolder
import app.network.NetworkStateCallback
import app.registry.ServiceRegistry
import errors.ErrorResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.PaperBoy
import sg.com.selsadex.platform.android.epaper.PaperBoyDownloadState
import sg.com.selsadex.platform.android.epaper.data.Publication
import java.util.Date
import java.util.LinkedHashMap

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
    val screenData: MutableStateFlow<MultiPubsPaperBoyState> = MutableStateFlow(MultiPubsPaperBoyState())
    val uiStateFlow: MutableStateFlow<EPaperMultiPubsUIState> =
        MutableStateFlow(
            EPaperMultiPubsUIState(
                paperBoyState = screenData,
                showOnboardingScreen = appConfig.onboardingEnabled
            )
        )
    /**
     * Same instance as uiStateFlow; updates through either are seen by both.
     */
    override val uiState: MutableStateFlow<EPaperMultiPubsUIState> = uiStateFlow

    private val _retryCount: MutableStateFlow<Int> = MutableStateFlow(0)
    override val retryCount: MutableStateFlow<Int> = _retryCount

    // Issue index per publication and issue date
    private val pubDateIndexMap: LinkedHashMap<Publication, Map<Date, Int>> = LinkedHashMap()
    suspend fun fetchArchives(publication: Publication) {
        try {
            // Runs in viewModelScope, so the request is cancelled with the ViewModel; await()
            // rethrows any failure of the request here.
            val deferred = viewModelScope.async {
                archiveFetchRequest(publication)
            }

            deferred.await()
        } catch (e: IllegalArgumentException) {
            ServiceRegistry.logger.error("Error fetching archives: ${e.message}")
            throw e
        }
    }

    fun reset() {
        // Clears only errorState; errorCode keeps its value.
        uiStateFlow.update { state -> state.copy(errorState = null) }
    }

    fun ePaperCoverClicked(
        context: Context,
        date: Date,
        pub: Publication,
        isTabletOrLandscape: Boolean,
        shouldLoadFromServer: Boolean
    ) {
        // Set synchronously before launching, so the value is in place before the cover request
        // runs.
        screenData.value.currentPage.value = isTabletOrLandscape
        viewModelScope.launch {
            ePaperCoverClicked(pub, date, shouldLoadFromServer, context)
        }
    }

    /**
     * Null when the publication or the date has no index entry.
     */
    fun getIssueIndex(date: Date, pub: Publication): Int? {
        return pubDateIndexMap[pub]?.get(date)
    }


    internal fun showError(response: ErrorResponse) {
        uiStateFlow.update { it.copy(errorState = response.error.message) }
    }

    fun openDownloadedIssue(
        context: Context?,
        issueDate: String?,
        pub: Publication,
        downloadLatestIssueOnOpen: Boolean,
    ) {
        viewModelScope.launch {
            openDownloadedIssueRequest(issueDate, pub, downloadLatestIssueOnOpen, context)
        }
    }

    fun setOnboardingBottomSheet(state: Boolean){
        uiStateFlow.update { it.copy(showOnboardingBottomSheet = state) }
    }

    fun updateDownloadState(
        date: Date,
        newDownloadState: PaperBoyDownloadState,
        pub: Publication
    ) {
        // Unknown publication or date returns without any change, so updates for unindexed issues
        // are dropped silently.
        val publicationIndex: Map<Date, Int> = pubDateIndexMap[pub] ?: return
        val targetIndex: Int = publicationIndex[date] ?: return
        // Works on a copy of the publication's state map and then replaces the entry, rather than
        // editing the existing map in place.
        val updatedPaperBoy: MutableMap<Int, PaperBoyDownloadState> =
            screenData.value.selectedPubs[pub]?.toMutableMap() ?: mutableMapOf()
        updatedPaperBoy[targetIndex] = newDownloadState
        screenData.value.selectedPubs[pub] = updatedPaperBoy
    }

    fun toggleCalendar() {
        uiStateFlow.update {
            it.copy(showCalendar = !it.showCalendar)
        }
    }

}
