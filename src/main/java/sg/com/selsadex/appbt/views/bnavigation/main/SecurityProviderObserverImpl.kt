/*
 * Lifecycle observer that asks Play services to update the security provider asynchronously on
 * create, with itself as the install listener.
 */
package sg.com.selsadex.appbt.views.bnavigation.main

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import timber.log.Timber

class SecurityProviderObserverImpl(private val activity: Activity) : SecurityProviderObserver {

    /**
     * Set when a resolvable-error dialog is cancelled; the next onResume then retries the install,
     * and every onResume clears the flag.
     */
    internal var providerInstalled = false
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        ProviderInstaller.installIfNeededAsync(activity, this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (providerInstalled) {
            ProviderInstaller.installIfNeededAsync(activity, this)
        }
        providerInstalled = false
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        val googleAPI = GoogleApiAvailability.getInstance()
        if (googleAPI.isUserResolvableError(errorCode)) {
            // The dialog's cancel listener arms the retry; an unresolvable error is only logged.
            googleAPI.showErrorDialogFragment(
                activity, errorCode, ERROR_DIALOG_REQUEST_CODE
            ) {
                providerInstalled = true
            }
        } else {
            Timber.e("Security Provider cannot be updated")
        }
    }

    override fun onProviderInstalled() {
        Timber.i("Security Provider Up to date")
    }

    companion object {
        /**
         * Request code passed with the error dialog.
         */
        private const val ERROR_DIALOG_REQUEST_CODE = 213
    }
}
