/*
 * Routes biometric prompt errors for EnablingBiometricResultHandler: cancellations become a
 * command, and all other errors become a UI error event.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import androidx.biometric.BiometricPrompt
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.ErrorEvent
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.IdleState

internal fun EnablingBiometricResultHandler.onErrorBody(errorCode: Int, errString: String) {
    // User cancel, the negative button and a system cancel send IdleState on the command stream;
    // any other code shows an ErrorEvent carrying the prompt's code and message.
    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_CANCELED) {
        commandLiveData.value = IdleState
    } else {
        uiStateLiveData.value = ErrorEvent(errorCode, errString)
    }
}
