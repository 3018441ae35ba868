/*
 * Provides a shared ViewModel base for ePaper screens that registers a network callback with the
 * connectivity manager when it is constructed and unregisters it when the ViewModel is cleared.
 * Subclasses decide how network events are handled. They can also compare an issue date, formatted
 * as day and month in the device time zone, with the page data that the payload holder stores by
 * publication name.
 */
package sg.com.selsadex.platform.android.epaper.viewmodels

import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import app.network.NetworkStateCallback
import sg.com.selsadex.platform.android.commonutil.datetime.formatDate
import kotlinx.coroutines.flow.MutableStateFlow
import network.NetworkEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.adapter.PayloadHolder
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.epaper.PaperBoy
import sg.com.selsadex.platform.android.epaper.data.Publication
import java.util.Date
import java.util.TimeZone

abstract class EPaperBaseViewModel(
    private val sharedPreference: PayloadHolder?,
    private val networkCallback: NetworkStateCallback?,
    private val connectivityManager: ConnectivityManager?,
    private val state: MutableStateFlow<EPaperMultiPubsUIState>?
) : ViewModel(),
    KoinComponent {

    private val repository: PaperBoy by inject()

    init {
        // Registering here pairs with the unregister in onCleared, and both use the same callback
        // instance.
        connectivityManager!!.registerDefaultNetworkCallback(
            networkCallback!!
        )
    }

    /**
     * Handles a change of the network state.
     */
    abstract fun handleNetworkState(event: NetworkEvent)

    /**
     * Checks the stored page data of the publication against the formatted issue date.
     */
    fun checkIssueDate(
        publishedDate: Date,
        publication: sg.com.selsadex.platform.android.epaper.data.Publication
    ) {
        // The device's default time zone is used, so one Date can give a different day string on
        // devices set to other zones.
        val currentFormattedDate = publishedDate.formatDate(FormatPattern.DayMonth, TimeZone.getDefault())
        // Page data is keyed by publication name, and a missing holder or name gives null, which
        // skips the search.
        val pdfUrls = sharedPreference?.loadPageDataMap()?.get(publication.name)
        pdfUrls?.firstOrNull {
            it == currentFormattedDate
        }
    }

    /**
     * This unregisters the callback added in init so the system stops sending network events to a
     * cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        networkCallback?.let { callback ->
            connectivityManager?.unregisterNetworkCallback(callback)
        }
    }

}
