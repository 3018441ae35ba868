package sg.com.selsadex.loginmodule.callbacks

import androidx.fragment.app.FragmentActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededViewModel

class QuotaExceededListenerImpl(
    private val fragmentActivity: FragmentActivity,
    private val viewModel: QuotaExceededViewModel
) : KoinComponent {
    /**
     * Resolved lazily from Koin on first access, not when the listener is constructed.
     */
    private val loginModuleApi: LoginManager by inject()
}
