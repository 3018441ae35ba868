/*
 * Shows the e-paper screen as a ComposeView that renders ConnectedDevices with this fragment and
 * the view itself. On every resume, it reads the current user status from the view model's
 * provider and writes it to the view model's mutable status holder when it has changed.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.components.ConnectedDevices

class EpaperFragment : BaseFragment() {

    /**
     * Resolved lazily through Koin, so it is created on first access.
     */
    val viewModel by viewModel<ExtendedEpaperViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                ConnectedDevices(fragment = this@EpaperFragment, composeView = this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        val status = viewModel.userStatusProvider.currentStatus()
        // Only publish the status when it differs from the one already held
        if (viewModel.userStatus.value != status) {
            // The new status is written through the mutable _userStatus, while the comparison
            // reads the exposed userStatus.
            viewModel._userStatus.value = status
        }
    }
}
