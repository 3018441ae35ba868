package app.storage2

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

/**
 * What verifying a Google Play purchase with the login server needs: the login and the remote
 * product configuration.
 */
class PurchaseHandler(val loginManager: LoginManager, val remoteConfig: RemoteConfigReader)
