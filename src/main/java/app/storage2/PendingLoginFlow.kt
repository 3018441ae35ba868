package app.storage2

import app.bookmark.ResponseMapper
import login.state.LoginStateAction
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.impl.PurchaseVerificationHandler
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

/**
 * A login request on its way to the login server. The in-app purchase login (INAPPPURCHASE) sends its
 * purchase to be verified (VerifyPurchaseRequest), and PurchaseVerificationHandler takes the answer; the
 * purchase verifier on [loginManager] (issueManager.state) hears how it ended.
 */
class PendingLoginFlow(@JvmField val loginManager: LoginManager, @JvmField val request: ApiRequestData) : LoginStateAction {
    override fun execute() {
        loginManager.repository.sessionApi.apiService.verifyPurchase(request.generateVerifyRequest())
            .map(ResponseMapper(9))
            .subscribe({ PurchaseVerificationHandler(0, this).invoke(it) }, { PurchaseVerificationHandler(1, this).invoke(it) })
    }

    /** The purchase is verified and kept with the session, whose logout is now the session logout state's. */
    fun completePurchase() {
        loginManager.currentState = loginManager.sessionLogoutState
        loginManager.issueManager.state?.completePurchase()
    }

    fun onError(error: Throwable) {
        loginManager.issueManager.state?.onError(error)
    }

    override fun requestLogin(data: ApiRequestData?) {}

    override fun requestLoginWithCallback(data: ApiRequestData?, callback: coil.network.TripleHolder?) {}
}
