/*
 * Handles the biometric prompt result when biometrics are used to log in through the custom tab.
 * Success is handed to onSucceededBody on the IO dispatcher. An error is first logged to analytics
 * by the same stored-status rule the enabling handler uses, then handed to onErrorBody on the main
 * dispatcher. Unlike the enabling handler, neither callback here writes
 * biometricWorker.permissions. The companion extension trackBiometricResult and setUiState offer
 * the same analytics choice and a main-thread UI state write to code holding this handler.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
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
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.CustomTabState
import app.support.ResourceHelper
import app.support.ValueTrackingLiveData
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.FlowState

internal class LoginBiometricResultHandler(
    val uiStateLiveData: MutableLiveData<CustomTabState>,
    val commandLiveData: ValueTrackingLiveData<FlowState>
) : CustomTabSessionSource,
    KoinComponent {

    /**
     * These dispatchers are fixed values: onSucceeded runs its body on ioDispatcher, and UI writes
     * go through mainDispatcher.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    internal val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    internal val loginManager: LoginManager by inject()
    internal val biometricWorker: BiometricWorker by inject()
    internal val resultDependency: ResourceHelper by inject()

    override suspend fun onSucceeded() {
        // The session is extended with the stored refresh token; the call blocks, so it runs on
        // the IO dispatcher.
        withContext(ioDispatcher) {
            onSucceededBody()
        }
    }

    override suspend fun onError(errorCode: Int, errString: String) {
        // Analytics runs in the caller's context before the switch. If both workers report
        // NOT_REQUESTED a DISABLE event is logged, if the injected worker has another status a
        // FAILED scan event is logged, and with a null analyticsListener nothing is logged.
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

        // errorCode and errString pass unchanged to onErrorBody, which runs on the main thread
        // only after the event has been sent.
        withContext(mainDispatcher) {
            onErrorBody(errorCode, errString)
        }
    }

    companion object {
        /**
         * This uses the same branch choice as onError, but the first-time branch logs ENABLE
         * whatever isAllowed is. Only the scan branch reads isAllowed: for example,
         * isAllowed=false with status USER_ALLOWED logs FAILED. It reads the status and never
         * changes it.
         */
        internal fun LoginBiometricResultHandler.trackBiometricResult(isAllowed: Boolean){
            if (biometricWorker.permissions == STATUS.NOT_REQUESTED) {
                loginManager.apply {
                    if (biometrics.worker.permissions == STATUS.NOT_REQUESTED) {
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
                loginManager.analyticsListener?.let { provider ->
                    val tracker = provider.getLoginViewModel()
                    val event = tracker.analyticHelper.biometricData()
                    event.setClickCategory(ClickCategory.BIOMETRIC_SCAN)
                    event.clickLabels = listOf(ClickLabel.LOGIN.value)
                    event.clickAction = if (isAllowed) ClickAction.SUCCESS else ClickAction.FAILED
                    tracker.trackCustomAction(event)
                }
            }
        }
    }

    /**
     * This lets callers on any dispatcher, IO included, update the UI state safely for LiveData.
     * The suspend call returns only after the value has been set on the main thread.
     */
    internal suspend fun setUiState(
        state: CustomTabState
    ) {
        withContext(mainDispatcher) {
            uiStateLiveData.value = state
        }
    }
}
