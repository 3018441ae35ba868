/*
 * Serves as a single Observer for two MainActivity streams, and the constructor's kind picks the
 * stream. Kind 0 expects DownloadAction values and reacts by downloading, showing an error toast
 * or starting login. Any other kind expects InterceptorState values and forwards them. A value of
 * the wrong type for its kind throws ClassCastException at the cast.
 */
package sg.com.selsadex.appbt.views.bnavigation

import android.widget.Toast

import androidx.lifecycle.Observer

import download.executeDownload
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.data.interceptors.InterceptorErrorState
import sg.com.selsadex.appbt.data.interceptors.InterceptorState
import sg.com.selsadex.appbt.views.bnavigation.main.DownloadAction
import sg.com.selsadex.appbt.views.bnavigation.main.DownloadFailed
import sg.com.selsadex.appbt.views.bnavigation.main.RequireLogin
import sg.com.selsadex.appbt.views.bnavigation.main.StartDownload

class NavigationObserver(
    val activity: MainActivity,
    val kind: Int,
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (kind) {
            0 -> with(activity) {
                when (val value = t as DownloadAction) {
                    is StartDownload -> {
                        // Starts the download with the action's value and source, then returns.
                        networkManager
                            .executeDownload(this, value.value, value.from)
                        return
                    }

                    is DownloadFailed -> {
                        Toast
                            .makeText(this, R.string.err_no_download, Toast.LENGTH_SHORT)
                            .show()
                    }

                    is RequireLogin -> {
                        // Starts the login flow, passing an empty string as the second argument.
                        appInfo.startLoginFlow(this, "")
                    }
                }
            }

            else -> {
                with(activity) {
                    val state = t as InterceptorState
                    // postValue can be called from any thread, and the state reaches observers
                    // later on the main thread.
                    vm.interceptorState.postValue(state)
                    if (state is InterceptorErrorState) {
                        // After the error state is posted, all zip downloads are cancelled.
                        vm.zipDownloadManager.cancelAll()
                    }
                }
            }
        }
    }
}
