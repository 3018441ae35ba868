package callbacks

import app.device.DeviceIdProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.views.bnavigation.account.AccountViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.BaseAccountFragment

/**
 * The two buttons of the settings screen's logout question (LogoutDialogClickListener 0 and 1):
 * confirming logs this device out; cancelling leaves the session as it is.
 */
class LogoutDialogCallbacks(
    val fragment: BaseAccountFragment?,
    private val viewModel: AccountViewModel,
) : KoinComponent {
    private val deviceIdProvider: DeviceIdProvider by inject()

    fun onConfirm() = viewModel.logout(deviceIdProvider.getDeviceId())

    fun onCancel() {}
}
