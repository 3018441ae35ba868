/*
 * Exchanges a verification code for a LoginResponse: a prepared OAuth request is copied with the
 * code and sent through the repository on the IO dispatcher.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.getjwt

import app.login.VerificationCodeState
import app.login2.LoginRepository

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.OAuthLoginRequest

internal class GetJwtFromBackendImpl(

    private val oAuthLoginRequest: OAuthLoginRequest,
    private val networkLoginInterface: LoginRepository,
) {
    private val ioDispatcher = Dispatchers.IO

    suspend fun execute(authCodeResult: VerificationCodeState): LoginResponse {
        return withContext(ioDispatcher) {
            val request = oAuthLoginRequest.copy(authCode = authCodeResult.code)
            try {

                // blockingGet holds the IO thread until the Rx call emits or errors.
                networkLoginInterface.login(request).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).blockingGet()
            } catch (e: Exception) {
                // Errors become a response holding 0, null and the message, so callers receive a
                // value rather than an exception.
                LoginResponse(0, null, e.message ?: "Unknown")
            }
        }
    }
}
