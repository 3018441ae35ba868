/*
 * Once enabling biometrics succeeds, sets the UI state to CustomTabClosed.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.CustomTabClosed

internal fun EnablingBiometricResultHandler.onSucceededBody() {
    uiStateLiveData.value = CustomTabClosed
}
