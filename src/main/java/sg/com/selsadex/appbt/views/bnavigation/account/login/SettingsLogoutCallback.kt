/*
 * Asks the account view model to refresh its setting items after a login error; login expiry is
 * received and ignored.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.login

import sg.com.selsadex.appbt.views.bnavigation.account.AccountViewModel
import sg.com.selsadex.loginmodule.callbacks.LoginResultCallback
import sg.com.selsadex.loginmodule.data.impl.ExpiryException

internal class SettingsLogoutCallback(
    private val vm: AccountViewModel
) : LoginResultCallback {

    override fun onLoginError(username: String) {
        vm.updateSettingItems()
    }

    override fun onLoginExpired(username: String?, exception: ExpiryException?) {}
}
