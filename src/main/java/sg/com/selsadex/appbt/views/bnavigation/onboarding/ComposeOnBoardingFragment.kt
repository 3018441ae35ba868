/*
 * Displays the onboarding screen in a compose view and passes user outcomes on to its view model.
 * The view model emits events as functions, and each is run against this fragment. The view
 * model's listener is the injected TncLaunchParams, which is built with this fragment as its
 * parameter and set in onViewCreated. A RESULT_OK return from request 101 or 200 sends the intro
 * state, and every resume with a logged-in user accepts the terms and continues.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sg.com.selsadex.appbt.base.BaseFragment
import app.tnc.TncLaunchParams

class ComposeOnBoardingFragment : BaseFragment() {
    val viewModel by viewModel<ComposeOnBoardingViewModel>()
    val dependency: TncLaunchParams by inject { parametersOf(this) }
    override fun isToolbarVisible() = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result that is not RESULT_OK, leaves the view model
        // untouched.
        if (requestCode == 101 || requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                this.viewModel.onEvent(OnboardingIntroState.INSTANCE)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Observing with viewLifecycleOwner ties the subscription to this view, so a recreated
        // view does not keep an older observer.
        this.viewModel.events.observe(viewLifecycleOwner, { event ->
            event(this)
        })
        return ComposeView(requireContext()).apply {
            setContent { OnBoardingScreen(this@ComposeOnBoardingFragment.viewModel) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including the first; by then onViewCreated has already set the
        // listener.
        if (this.viewModel.loginManager.value.isLoggedIn()) {
            this.viewModel.listener?.acceptTermsAndContinue()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = this.viewModel
        viewModel.listener = dependency
        // The remote flags are fetched again while the terms are read, for the screens after them.
        viewModel.flagpole.refreshCache(null)
    }
}
