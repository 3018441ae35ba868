/*
 * Runs after a successful biometric check: it builds a session-extension request from the stored
 * refresh token and routes the response. A 200 response is saved and the command stream goes idle;
 * any other code is handed to the UI as LoginSuccessState. An exception becomes a redirect or a
 * message event. Each path then reports through trackBiometricResult, with true only for 200.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.withContext
import sg.com.selsadex.loginmodule.R
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.IdleState
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.LoginSuccessState
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.MessageEvent
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.RedirectUrlState
import sg.com.selsadex.network.util.NetworkUtil.LoginErrorType
import sg.com.selsadex.network.interceptors.jwt.exceptions.JwtMissingException
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.LoginBiometricResultHandler.Companion.trackBiometricResult

internal suspend fun LoginBiometricResultHandler.onSucceededBody() {
    val refreshToken = loginManager.session.getRefreshToken()
    val oAuthExtendSessionRequest =
        loginManager.loginRequest.makeOAuthExtendSessionRequest(refreshToken = refreshToken)
    try {
        // blockingGet makes the current coroutine thread wait for the io-scheduled request, and
        // any error it throws lands in the catch below.
        val loginResponse: LoginResponse =
            loginManager.repository.authApi.extendSession(oAuthExtendSessionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .blockingGet()
        when {
            loginResponse.code == 200 -> {
                loginManager.saveLoginResponse(loginResponse)
                // The command LiveData is set on mainDispatcher because setValue must run on the
                // main thread.
                withContext(mainDispatcher) {
                    commandLiveData.value = IdleState
                }
                trackBiometricResult(true)
            }
            loginResponse.code == 401 -> {
                // Only an expired refresh token revokes biometric permission; other 401 result
                // codes leave it as it is, and both still reach the UI.
                if (loginResponse.resultCode == LoginErrorType.REFRESH_TOKEN_EXPIRED.value) {
                    biometricWorker.permissions = BiometricWorker.STATUS.USER_NOT_ALLOWED
                }
                setUiState(LoginSuccessState(loginResponse))
                trackBiometricResult(false)
            }
            else -> {
                setUiState(LoginSuccessState(loginResponse))
                trackBiometricResult(false)
            }
        }
    } catch (e: Exception) {
        // A missing JWT, thrown directly or as the cause, redirects with the
        // failed-to-authenticate string. Anything else becomes "message:cause", for example
        // "timeout:null" when there is no cause.
        val customTabState = if (e is JwtMissingException || e.cause is JwtMissingException) {
            RedirectUrlState(resultDependency.getString(R.string.new_password_failed_to_authenticate))
        } else {
            MessageEvent("${e.message}:${e.cause}")
        }
        setUiState(customTabState)
        trackBiometricResult(false)
    }
}
