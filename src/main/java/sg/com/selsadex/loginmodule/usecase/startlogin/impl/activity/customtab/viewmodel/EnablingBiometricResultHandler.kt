package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import androidx.lifecycle.MutableLiveData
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
 * Reacts to the biometric prompt's outcome: logs one analytics event, stores the user's choice in
 * biometricWorker, then closes the custom tab.
 */
internal class EnablingBiometricResultHandler(
    val uiStateLiveData: MutableLiveData<CustomTabState>,
    val commandLiveData: ValueTrackingLiveData<*>
) : CustomTabSessionSource, KoinComponent {

    private val biometricWorker: BiometricWorker by inject()
    private val loginManager: LoginManager by inject()

    override suspend fun onSucceeded() {
        // Both the injected worker and loginManager's worker must still be NOT_REQUESTED for the
        // first-time event; if only the outer one is, nothing is tracked.
        if (biometricWorker.permissions == STATUS.NOT_REQUESTED) {
            loginManager.apply {
                if (biometrics.worker.permissions == STATUS.NOT_REQUESTED) {
                    // First-time prompt: record that biometrics were enabled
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
            // Any status other than NOT_REQUESTED counts as a repeat scan. With no analytics
            // provider, no event is sent.
            loginManager.analytics?.let { provider ->
                val tracker = provider.tracker()
                val event = tracker.eventFactory.newClickEvent()
                event.category(ClickCategory.BIOMETRIC_SCAN)
                event.labels = labelsOf(ClickLabel.LOGIN.value)
                event.action = ClickAction.SUCCESS
                tracker.track(event)
            }
        }

        // This is written after tracking, so the checks above see the status from before this
        // result. Moving it earlier would make every success report as a scan.
        biometricWorker.permissions = STATUS.USER_ALLOWED

        // LiveData.value may only be set on the main thread.
        withContext(Dispatchers.Main) {
            uiStateLiveData.value = CustomTabClosed
        }
    }

    override suspend fun onError(errorCode: Int, errorMessage: String?) {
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

        // This runs after tracking for the same reason as in onSucceeded. A failed or cancelled
        // prompt is stored as a refusal.
        biometricWorker.permissions = STATUS.USER_NOT_ALLOWED

        withContext(Dispatchers.Main) {
            uiStateLiveData.value = CustomTabClosed
        }
    }

}
