/*
 * Pairs a UI state LiveData with a command LiveData, both untyped.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import androidx.lifecycle.LiveData

internal class UiAndCommandLiveData(
    val uiState: LiveData<*>,
    val command: LiveData<*>
)
