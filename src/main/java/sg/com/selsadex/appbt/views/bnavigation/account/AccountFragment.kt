/*
 * Builds the account screen as a ComposeView. It wires the account view model's event stream to an
 * AccountStateObserver, which receives this fragment, a typed holder and a per-view
 * SettingStateHolder.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import app.storage2.TypedHolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import org.koin.android.ext.android.inject

import sg.com.selsadex.appbt.utils.ComposeThemeRenderer

class AccountFragment : BaseAccountFragment() {
    lateinit var stateHolder: SettingStateHolder
    val composeThemeRenderer: ComposeThemeRenderer by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The holder is created before observing because the observer takes it as an argument.
        this.stateHolder = SettingStateHolder(requireActivity())
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed.
        accountViewModel.eventLiveData.observe(
            viewLifecycleOwner,
            AccountStateObserver(this, TypedHolder(this, accountViewModel), stateHolder)
        )

        return ComposeView(requireContext()).apply { setContent { ProductsListComposeLambda() } }
    }

    override fun onDestroyView() {
        // Clears dialogs before super runs. This relies on onCreateView having set the lateinit
        // stateHolder; otherwise an UninitializedPropertyAccessException is thrown.
        stateHolder.primaryDependency.dialogs.clear()
        super.onDestroyView()
    }

    companion object
}
