/*
 * Publishes the video autoplay state as a flow built from two inputs: the stored autoplay setting
 * and whether the current network is unmetered. A preference listener keeps the setting up to
 * date, and a connectivity callback is registered for unmetered networks. Every later change goes
 * through updateState, which rewrites the whole state. Callers register the listener and callback
 * themselves and must unregister the callback with the same instance.
 */
package sg.com.selsadex.appbt.video

import app.models.tm.AutoplayState
import app.network.NetworkStateCallback
import logging.Logger
import androidx.lifecycle.ViewModel
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.data.db.repo.account.AccountRepo
import sg.com.selsadex.appbt.domains.AppDomainConfig
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsVideoAutoplayUseCase
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.VideoAutoplayListener
import sg.com.selsadex.loginmodule.LoginManager

class SharedVideoViewModel(val videoAutoplayUseCase: SettingsVideoAutoplayUseCase) : ViewModel(),
    KoinComponent {

    val preferences: Lazy<LoginManager> = inject()
    val domainConfig: Lazy<AppDomainConfig> = inject()

    var onUnmeteredNetwork = false

    /**
     * The first value reads the setting, with true when no value is stored, so the flow reflects
     * only the setting until updateState first runs.
     */
    private val _autoplayState = MutableStateFlow(
        AutoplayState(
            enabled = videoAutoplayUseCase.accountRepo.getBoolean(
                AccountRepo.SettingKeys.TOGGLE_VIDEO_AUTOPLAY.key,
                true
            )
        )
    )
    val autoplayStateFlow = _autoplayState

    /** The autoplay state (autoplayStateFlow). */
    val videoState get() = autoplayStateFlow

    /**
     * A single instance is kept so that unregisterNetworkCallback removes the same object that was
     * registered; it is given this view model.
     */
    private val networkCallback = NetworkStateCallback(this, 5)

    /**
     * This is the copy of the setting that updateState reads, loaded from the same key with the
     * same default of true.
     */
    private var autoplayEnabled: Boolean =
        videoAutoplayUseCase.accountRepo.getBoolean(AccountRepo.SettingKeys.TOGGLE_VIDEO_AUTOPLAY.key, true)

    fun registerSettingListener() {
        // The setting is stored before updateState runs, so the new state is built from the
        // changed toggle.
        val listener = VideoAutoplayListener({ enabled: Boolean ->
            autoplayEnabled = enabled
            updateState()
        }, videoAutoplayUseCase)
        // The listener is kept on the use case and also registered with the use case's shared
        // preferences.
        videoAutoplayUseCase.listener = listener
        videoAutoplayUseCase.accountRepo.preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun registerNetworkCallback(activity: BaseActivity) {
        val connectivityManager =
            activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // This takes a snapshot of the active network so the flow is correct before any callback
        // fires.
        onUnmeteredNetwork = !connectivityManager.isActiveNetworkMetered
        updateState()

        try {
            val builder = NetworkRequest.Builder()
            // The request matches only networks that have the not-metered capability.
            val networkRequest = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        } catch (e: SecurityException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: RuntimeException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun unregisterNetworkCallback(activity: BaseActivity) {
        val connectivityManager =
            activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        try {
            // Unregistering a callback that was never registered throws, so the error is logged
            // and not rethrown.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            Logger.error(e, "Failed to unregister network callback!")
        }
    }

    /**
     * For example, with the setting on and a metered network, the state becomes (true, false).
     */
    fun updateState() {
        // The first field carries the current setting, and the second is recomputed. Autoplay is
        // allowed only when the setting is on and the network is unmetered.
        _autoplayState.value = AutoplayState(autoplayEnabled, autoplayEnabled && onUnmeteredNetwork)
    }
}
