/*
 * On a DefaultBiometricResultHandler error, sets the UI state to CustomTabOpened and ignores the
 * error details.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.CustomTabOpened

internal fun DefaultBiometricResultHandler.onErrorBody() {
    uiStateLiveData.value = CustomTabOpened
}
