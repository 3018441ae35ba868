/*
 * After a DefaultBiometricResultHandler success, sets the UI state to CustomTabOpened, the same as
 * its error path.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.CustomTabOpened

internal fun DefaultBiometricResultHandler.onSucceededBody() {
    uiStateLiveData.value = CustomTabOpened
}
