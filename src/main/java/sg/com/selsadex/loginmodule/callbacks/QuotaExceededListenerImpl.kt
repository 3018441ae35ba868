package sg.com.selsadex.loginmodule.callbacks

import androidx.fragment.app.FragmentActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaDialogAction
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededHandler
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededViewModel
import sg.com.selsadex.network.model.login.ConnectedSession

class QuotaExceededListenerImpl(
    val activity: FragmentActivity?,
    val viewModel: QuotaExceededViewModel
) : KoinComponent {
    /**
     * Resolved lazily from Koin on first access, not when the listener is constructed.
     */
    val loginModuleApi: LoginManager by inject()

    /** The user confirmed: the chosen sessions are logged out and this device logged in. */
    fun onConfirmLogout(sessions: List<ConnectedSession>) {
        QuotaExceededHandler(this, 0).invoke(sessions)
    }

    /** The customer-service link: a support e-mail with the device's details. */
    fun onContactCustomService() {
        QuotaDialogAction(this, 1).invoke()
    }

    /** The Cancel button: the login is given up. */
    fun onRetry() {
        QuotaDialogAction(this, 0).invoke()
    }

    /** The confirmation was shown or closed; there is nothing to record. */
    fun onCancel(visible: Boolean) {}
}
