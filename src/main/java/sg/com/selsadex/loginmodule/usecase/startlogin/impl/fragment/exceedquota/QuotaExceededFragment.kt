/*
 * The fragment is placed over the login activity's content, with the quota data in its arguments
 * under connected_sessions. Its own view model takes its parameters from
 * QuotaExceededArgsProvider, and the activity's login view model is reached through
 * activityViewModel. The Compose screen talks to the view model through a listener, and once the
 * view exists the view model's messages go to QuotaExceededHandler.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.login.LoginComposeValues
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import sg.com.selsadex.loginmodule.callbacks.QuotaExceededListenerImpl
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.BiometricLoginViewModel
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.QuotaExceededData

/**
 * Lists the devices an account is signed in on when it is over its quota; logging some out logs
 * this device in.
 */
class QuotaExceededFragment : Fragment() {

    /**
     * This is resolved lazily from the activity's store, so it is the same instance the login
     * activity uses.
     */
    val loginRedirectUrlViewModel: BiometricLoginViewModel by activityViewModel()

    val viewModel: QuotaExceededViewModel by viewModel(parameters = {
        QuotaExceededArgsProvider(this, 0).invoke() as ParametersHolder
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The listener is made once per view and is shared by every recomposition of the
            // screen.
            val listener = QuotaExceededListenerImpl(activity, viewModel)
            setContent {
                ExceedQuotaScreen(listener, viewModel = viewModel, composeValues = LoginComposeValues())
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onResult = QuotaExceededHandler(this, 1)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and null
        // messages are skipped.
        viewModel.messages.observe(viewLifecycleOwner) { result -> result?.let { onResult(it) } }
    }

    companion object {
        fun newInstance(data: QuotaExceededData) = QuotaExceededFragment().apply {
            arguments = bundleOf("connected_sessions" to data)
        }
    }
}
