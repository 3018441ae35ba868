/*
 * Reacts to the outcome of a biometric prompt shown while biometrics are being enabled in the
 * custom-tab login flow. Each callback first logs an analytics event chosen by the stored
 * permission status. It then overwrites that status with the outcome and posts CustomTabClosed to
 * the UI state on the main thread. A status of NOT_REQUESTED marks a first-time prompt and yields
 * an enable or disable event, while any other status yields a scan success or failure event. The
 * owner supplies both LiveData objects, and biometricWorker and loginManager come from Koin.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.FlowState

internal class EnablingBiometricResultHandler(
    val uiStateLiveData: MutableLiveData<CustomTabState>,
    val commandLiveData: ValueTrackingLiveData<FlowState>
) : CustomTabSessionSource, KoinComponent {

    /**
     * Koin's inject() resolves lazily, so a missing definition surfaces at the first callback
     * rather than at construction.
     */
    private val biometricWorker: BiometricWorker by inject()
    private val loginManager: LoginManager by inject()

    override suspend fun onSucceeded() {
        // The enable event needs both the injected worker and the manager's biometrics.worker to
        // report NOT_REQUESTED. If only the injected one does, no event is logged at all, while
        // any other injected status takes the scan branch.
        if (biometricWorker.permissions == STATUS.NOT_REQUESTED) {
            loginManager.apply {
                if (biometrics.worker.permissions == STATUS.NOT_REQUESTED) {
                    // First-time prompt: record that biometrics were enabled
                    analyticsListener?.let { provider ->
                        val tracker = provider.getLoginViewModel()
                        val event = tracker.analyticHelper.biometricData()
                        event.setClickCategory(ClickCategory.BIOMETRIC)
                        event.clickLabels = listOf(ClickLabel.LOGIN.value)
                        event.clickAction = ClickAction.ENABLE
                        tracker.trackCustomAction(event)
                    }
                }
            }
        } else {
            // The worker already holds a decision, for example USER_ALLOWED from an earlier
            // prompt, so this counts as a repeat scan and logs SUCCESS. With a null
            // analyticsListener nothing is logged, but the status and UI still change.
            loginManager.analyticsListener?.let { provider ->
                val tracker = provider.getLoginViewModel()
                val event = tracker.analyticHelper.biometricData()
                event.setClickCategory(ClickCategory.BIOMETRIC_SCAN)
                event.clickLabels = listOf(ClickLabel.LOGIN.value)
                event.clickAction = ClickAction.SUCCESS
                tracker.trackCustomAction(event)
            }
        }

        // This is written only after the analytics branch has read the old status; moving it
        // earlier would make a first-time prompt log as a scan.
        biometricWorker.permissions = STATUS.USER_ALLOWED

        // LiveData.value may only be set on the main thread, hence the switch; the caller resumes
        // after the assignment.
        withContext(Dispatchers.Main) {
            uiStateLiveData.value = CustomTabClosed
        }
    }

    override suspend fun onError(errorCode: Int, errString: String) {
        // This mirrors onSucceeded with DISABLE and FAILED events. Every error code is treated
        // alike, and errorCode and errString are not read here.
        if (biometricWorker.permissions == STATUS.NOT_REQUESTED) {
            loginManager.apply {
                if (biometrics.worker.permissions == STATUS.NOT_REQUESTED) {
                    // First-time prompt: record that biometrics were declined
                    analyticsListener?.let { provider ->
                        val tracker = provider.getLoginViewModel()
                        val event = tracker.analyticHelper.biometricData()
                        event.setClickCategory(ClickCategory.BIOMETRIC)
                        event.clickLabels = listOf(ClickLabel.LOGIN.value)
                        event.clickAction = ClickAction.DISABLE
                        tracker.trackCustomAction(event)
                    }
                }
            }

        } else {
            loginManager.analyticsListener?.let { provider ->
                val tracker = provider.getLoginViewModel()
                val event = tracker.analyticHelper.biometricData()
                event.setClickCategory(ClickCategory.BIOMETRIC_SCAN)
                event.clickLabels = listOf(ClickLabel.LOGIN.value)
                event.clickAction = ClickAction.FAILED
                tracker.trackCustomAction(event)
            }
        }

        // Recording the refusal makes the next prompt take the scan branch instead of the
        // first-time branch.
        biometricWorker.permissions = STATUS.USER_NOT_ALLOWED

        withContext(Dispatchers.Main) {
            uiStateLiveData.value = CustomTabClosed
        }
    }

}
