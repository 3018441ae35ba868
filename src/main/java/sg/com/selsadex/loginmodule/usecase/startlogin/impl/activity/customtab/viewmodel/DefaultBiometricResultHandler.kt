/*
 * Both callbacks of this CustomTabSessionSource set the shared LiveData to CustomTabOpened on the
 * main dispatcher, so success and error give the same UI state.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.CustomTabOpened
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.CustomTabState

class DefaultBiometricResultHandler(val uiStateLiveData: MutableLiveData<CustomTabState>) : CustomTabSessionSource {

    override suspend fun onSucceeded() {
        // LiveData.value may only be set on the main thread, so the switch is needed when the
        // caller resumes elsewhere.
        withContext(Dispatchers.Main) {
            uiStateLiveData.value = CustomTabOpened
        }
    }

    /**
     * The error code and message are not used.
     */
    override suspend fun onError(errorCode: Int, errString: String) {
        withContext(Dispatchers.Main) {
            uiStateLiveData.value = CustomTabOpened
        }
    }
}
