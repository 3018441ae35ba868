/*
 * Holds the quota data the screen was opened with and the screen's state: a StateFlow that
 * setLoading updates, a LiveData for messages, and a LoginManager resolved lazily.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.core.component.KoinComponent

import sg.com.selsadex.loginmodule.LoginManager

import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.GALoginData
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.QuotaExceededData

class QuotaExceededViewModel(
    val quotaData: QuotaExceededData,
) : ViewModel(), KoinComponent {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val messages = MutableLiveData<Any?>()
    val quotaExceededState = MutableStateFlow(QuotaExceededState(false, false))

    /**
     * Returns an empty GALoginData when none is set, so callers need no null check.
     */
    fun getLoginData(): GALoginData = quotaData.gaLoginData ?: GALoginData()

    /**
     * The LoginManager, resolved from Koin on first access.
     */
    val lazyDependency: Lazy<LoginManager> = lazy(QuotaExceededViewModelInject(this))

    fun setLoading(loading: Boolean) {
        // copy replaces only isLoading and keeps the other flag as it was.
        quotaExceededState.value = quotaExceededState.value.copy(isLoading = loading)
    }
}
