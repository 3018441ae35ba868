package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import labels.labelsOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ClickLabel
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.data.BiometricWorker.STATUS
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.CustomTabClosed
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.CustomTabState
import app.support.ValueTrackingLiveData

/**
 * Unlike EnablingBiometricResultHandler, this never writes biometricWorker.permissions, so the
 * stored status stays as it was.
 */
internal class LoginBiometricResultHandler(
    val uiStateLiveData: MutableLiveData<CustomTabState>,
    val commandLiveData: ValueTrackingLiveData<*>
) : CustomTabSessionSource,
    KoinComponent {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    private val loginManager: LoginManager by inject()
    private val biometricWorker: BiometricWorker by inject()
    private val resultDependency: Any by inject()

    override suspend fun onSucceeded() {
        // The tab closes first, so analytics work on the IO dispatcher cannot delay it.
        setUiState(state = CustomTabClosed)

        withContext(ioDispatcher) {
            trackBiometricResult(isAllowed = true)
        }
    }

    override suspend fun onError(errorCode: Int, errorMessage: String?) {
        // Tracking here runs on the caller's dispatcher, not on IO as in onSucceeded.
        if (biometricWorker.permissions == STATUS.NOT_REQUESTED) {
            loginManager.apply {
                if (biometrics.worker.permissions == STATUS.NOT_REQUESTED) {
                    // First-time prompt: record that biometrics were declined
                    analytics?.let { provider ->
                        val tracker = provider.tracker()
                        val event = tracker.eventFactory.newClickEvent()
                        event.category(ClickCategory.BIOMETRIC)
                        event.labels = labelsOf(ClickLabel.LOGIN.value)
                        event.action = ClickAction.DISABLE
                        tracker.track(event)
                    }
                }
            }
        } else {
            loginManager.analytics?.let { provider ->
                val tracker = provider.tracker()
                val event = tracker.eventFactory.newClickEvent()
                event.category(ClickCategory.BIOMETRIC_SCAN)
                event.labels = labelsOf(ClickLabel.LOGIN.value)
                event.action = ClickAction.FAILED
                tracker.track(event)
            }
        }

        // LiveData.value may only be set on the main thread.
        withContext(mainDispatcher) {
            uiStateLiveData.value = CustomTabClosed
        }
    }

    companion object {
        /**
         * This is an extension declared in the companion, so it is callable only where the
         * companion's members are in scope. If both workers are NOT_REQUESTED, it always sends
         * BIOMETRIC/ENABLE and isAllowed is not consulted. If only the injected worker is
         * NOT_REQUESTED, nothing is sent.
         */
        internal fun LoginBiometricResultHandler.trackBiometricResult(isAllowed: Boolean){
            if (biometricWorker.permissions == STATUS.NOT_REQUESTED) {
                loginManager.apply {
                    if (biometrics.worker.permissions == STATUS.NOT_REQUESTED) {
                        analytics?.let { provider ->
                            val tracker = provider.tracker()
                            val event = tracker.eventFactory.newClickEvent()
                            event.category(ClickCategory.BIOMETRIC)
                            event.labels = labelsOf(ClickLabel.LOGIN.value)
                            event.action = ClickAction.ENABLE
                            tracker.track(event)
                        }
                    }
                }
            } else {
                loginManager.analytics?.let { provider ->
                    val tracker = provider.tracker()
                    val event = tracker.eventFactory.newClickEvent()
                    event.category(ClickCategory.BIOMETRIC_SCAN)
                    event.labels = labelsOf(ClickLabel.LOGIN.value)
                    // For example, isAllowed = false with status USER_ALLOWED sends
                    // BIOMETRIC_SCAN/FAILED.
                    event.action = if (isAllowed) ClickAction.SUCCESS else ClickAction.FAILED
                    tracker.track(event)
                }
            }
        }
    }

    /**
     * This suspends until the value is set on the main dispatcher, so callers can rely on the
     * state being updated when it returns.
     */
    private suspend fun setUiState(
        state: CustomTabState
    ) {
        withContext(mainDispatcher) {
            uiStateLiveData.value = state
        }
    }
}
