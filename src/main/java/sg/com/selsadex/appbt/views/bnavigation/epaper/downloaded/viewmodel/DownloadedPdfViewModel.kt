/*
 * Loads the downloaded e-paper issues from one of two sources, picked once by usePaperBoy, and
 * publishes an empty state or a list state into uiState. Loading starts in init as soon as the
 * view model is built. delete removes an issue and republishes the result into the same uiState.
 * pdfMetaLoader shares uiState and the data store, so its updates reach the same observers.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import epaper.observers.EpaperObserver
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.DownloadedPdfBase
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.DownloadedPdfEmpty
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.DownloadedPdfErrorState
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.DownloadedPdfListState
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.DownloadedAdapterType
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.DownloadedPdfData
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.repo.DownloadedPdfRepoImpl
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.repo.DownloadedPdfRepoState
import sg.com.selsadex.appbt.views.webView.WebViewAnalytics
import sg.com.selsadex.platform.android.epaper.PaperBoy

class DownloadedPdfViewModel(
    private val downloadedPdfRepo: DownloadedPdfRepoImpl,
    private val downloadedPdfDataStore: DownloadedPdfRepoState,
    private val webViewAnalyticManager: WebViewAnalytics,
    private val paperBoy: PaperBoy,
    private val usePaperBoy: Boolean
) : ViewModel() {

    /**
     * Written with postValue from coroutines, so when several posts land before the main thread
     * runs, observers see only the latest value.
     */
    val uiState: MutableLiveData<DownloadedPdfBase> =
        MutableLiveData<DownloadedPdfBase>()

    val pdfMetaLoader: EpaperObserver = EpaperObserver(uiState, downloadedPdfDataStore)

    init {
        viewModelScope.launch {
            try {
                val items = if (usePaperBoy) {
                    loadPaperBoyIssues()
                } else {
                    loadLegacyPdfIssues()
                }

                if (items.isEmpty())
                    uiState.postValue(DownloadedPdfEmpty.INSTANCE)
                else
                    uiState.postValue(
                        DownloadedPdfListState(
                            items
                        )
                    )
            } catch (e: Exception) {
                // A failed initial load shows the empty state, not DownloadedPdfErrorState as
                // delete does.
                uiState.postValue(DownloadedPdfEmpty.INSTANCE)
            }
        }
    }

    private suspend fun loadLegacyPdfIssues(): List<DownloadedPdfData> {
        val items = downloadedPdfRepo.load()
        // Only this legacy path fills the shared data store; the PaperBoy path leaves its items
        // unchanged.
        downloadedPdfDataStore.items = items
        return items
    }

    private suspend fun loadPaperBoyIssues(): List<DownloadedPdfData> {
        // Null fields become empty strings, the raw date also serves as displayDate, and every
        // item gets the DEFAULT adapter type.
        return paperBoy.getDownloadedIssues().map { item ->
            DownloadedPdfData(
                date = item.date.orEmpty(),
                displayDate = item.date.orEmpty(),
                publication = item.publicationName.orEmpty(),
                type = DownloadedAdapterType.DEFAULT,
                issueId = item.issueId.orEmpty()
            )
        }
    }

    fun delete(data: DownloadedPdfData) {
        viewModelScope.launch {
            try {
                if (!usePaperBoy) {
                    // The legacy repository reports the updated state through pdfMetaLoader.
                    downloadedPdfRepo.download(
                        publication = data.publication,
                        date = data.date,
                        observer = pdfMetaLoader
                    )
                } else {
                    paperBoy.deleteIssue(data.issueId)

                    // Reloads the whole list rather than dropping the item locally, so the screen
                    // matches what PaperBoy holds; removing the last issue yields the empty state.
                    val items = loadPaperBoyIssues()
                    if (items.isEmpty()) {
                        uiState.postValue(DownloadedPdfEmpty.INSTANCE)
                    } else {
                        uiState.postValue(DownloadedPdfListState(items))
                    }
                }
            } catch (e: Exception) {
                // Catches failures from both branches, including deleteIssue and the reload that
                // follows it.
                uiState.postValue(DownloadedPdfErrorState(e))
            }
        }
    }
}
