/*
 * Turns a biometric prompt error code into updates on the handler's UI and command LiveData,
 * writing value directly, so it must run on the main thread. Lockouts revoke biometric permission
 * and report an error, a user cancel returns to the opened tab and goes idle, and any other error
 * either closes the dialog or is reported.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import androidx.biometric.BiometricPrompt
import sg.com.selsadex.loginmodule.R
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.CustomTabOpened
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.DialogVisibleState
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.ErrorEvent
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.IdleState

internal fun LoginBiometricResultHandler.onErrorBody(errorCode: Int, errString: String) {
    when (errorCode) {
        // Both lockout kinds store USER_NOT_ALLOWED in BiometricWorker before the error is shown.
        BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
            biometricWorker.permissions = BiometricWorker.STATUS.USER_NOT_ALLOWED
            uiStateLiveData.value = ErrorEvent(errorCode, errString)
        }
        BiometricPrompt.ERROR_USER_CANCELED -> {
            // A cancel is not reported as an error; the tab state is restored and the command
            // stream goes idle.
            uiStateLiveData.value = CustomTabOpened
            commandLiveData.value = IdleState
        }
        else -> {
            // A prompt-login error message closes the dialog instead of reporting an error
            if (errString == resultDependency.getString(R.string.new_password_prompt_login_error)) {
                uiStateLiveData.value = CustomTabOpened
                commandLiveData.value = DialogVisibleState(visible = false)
            } else {
                // Any other message is passed on unchanged, together with its code, as an
                // ErrorEvent.
                uiStateLiveData.value = ErrorEvent(errorCode, errString)
            }
        }
    }
}
