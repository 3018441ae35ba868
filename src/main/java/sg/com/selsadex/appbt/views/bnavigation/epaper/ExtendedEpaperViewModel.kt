package sg.com.selsadex.appbt.views.bnavigation.epaper

import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import app.adapter.PayloadHolder
import app.network.NetworkStateCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.NetworkEvent
import org.koin.core.component.inject
import paperboy.PaperBoyEvent
import sg.com.selsadex.appbt.di.EPaperFetchApiKey
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverErrorHandler
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platform.android.epaper.data.Publication as EPaperPublication
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsViewModel
import sg.com.selsadex.platform.android.epaper.viewmodels.MultiPubsProvider
import sg.com.selsadex.platformdata.enums.Publication
import sg.com.selsadex.platformdata.enums.UserType

/**
 * The e-paper v2 tab's view model ([EpaperFragment]): the multi-publication archive of the
 * platform's e-paper with the app's analytics, login and cover-error handling, and the user's
 * status, read again on each resume so that a login or subscription made elsewhere shows.
 */
class ExtendedEpaperViewModel(
    appConfig: PayloadHolder,
    networkStateCallback: NetworkStateCallback,
    connectivityManager: ConnectivityManager,
    provider: MutableStateFlow<MultiPubsProvider>,
) : EPaperMultiPubsViewModel(appConfig, networkStateCallback, connectivityManager, provider) {

    /** Where the tab's user status comes from: the signed-in session's user type. */
    fun interface UserStatusProvider {
        fun currentStatus(): UserType
    }

    private val loginManager: LoginManager by inject()

    val userStatusProvider = UserStatusProvider { loginManager.session.getUserType() }
    val _userStatus = MutableStateFlow(UserType.LOGGED_OUT)
    val userStatus: StateFlow<UserType> = _userStatus

    /** The screen's state, changed in place by the click and state handlers. */
    val _uiState: MutableStateFlow<EPaperMultiPubsUIState> get() = uiStateFlow

    /** The page of the archive pager that is shown. */
    val pageState = MutableStateFlow(0)

    /** The text typed into the archive's search field. */
    val searchQuery = MutableStateFlow("")

    /** The publication whose covers are shown; analytics report under its name. */
    var currentPublication: Publication = Publication.TamilMurasu()

    val tracker: EpaperAnalytics by lazy { resolveEpaperAnalytics() }
    val settingsDelegate: NavigationCallbacks by lazy { resolveNavigationCallbacks() }
    val coverErrorHandler: CoverErrorHandler by inject()

    /** A change of the network leaves the tab as it is, like the platform's multi-publication model. */
    override fun handleNetworkState(event: NetworkEvent) {
    }

    /**
     * Fetches the archive of [publication] with the e-paper API key of the app's key provider
     * (PaperBoy's config starts without one, and refuses to ask without it).
     */
    suspend fun fetchArchivesWithApiKey(publication: EPaperPublication) {
        if (repository.config.apiKey.isEmpty()) {
            repository.config.apiKey = EPaperFetchApiKey(getKoin().scopeRegistry.rootScope).load()
        }
        fetchArchives(publication)
    }

    /** Tracks a Paper Boy event: its screen view, then (half a second later) its page view. */
    fun processAnalytics(paperBoyEvent: PaperBoyEvent) {
        viewModelScope.launch { processAnalyticsStep1(paperBoyEvent) }
    }
}
