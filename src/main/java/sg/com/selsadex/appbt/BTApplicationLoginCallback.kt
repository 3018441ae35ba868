/*
 * Login result callback that obtains LoginManager and CacheCleaner from Koin.
 */
package sg.com.selsadex.appbt

import koin.bridge.CacheCleaner

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.callbacks.LoginResultCallback
import sg.com.selsadex.loginmodule.data.impl.ExpiryException

class BTApplicationLoginCallback : LoginResultCallback, KoinComponent {

    /**
     * by inject() resolves on first access, so Koin must be started before that access, not before
     * construction.
     */
    private val loginManager: LoginManager by inject()

    private val cacheCleaner: CacheCleaner by inject()

    override fun onLoginError(username: String) {

    }

    override fun onLoginExpired(message: String?, expiryException: ExpiryException?) {

    }

}
