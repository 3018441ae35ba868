/*
 * Pushes the given state to the handler's UI LiveData through setValue, so callers must be on the
 * main thread.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.CustomTabState

internal fun LoginBiometricResultHandler.setUiStateBody(customTabState: CustomTabState) {
    uiStateLiveData.value = customTabState
}
