/*
 * Decides, on the IO dispatcher, whether to offer enabling biometrics, and returns true only when
 * every condition in one short-circuiting chain holds.
 */
package sg.com.selsadex.loginmodule.usecase.biometric.requestbio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.data.UserSession

internal class PromptBiometricEnableUseCase(
    private val biometricWorker: BiometricWorker,
    private val userSession: UserSession,
    private val loginManager: LoginManager
) {

    private val dispatcher:CoroutineDispatcher = Dispatchers.IO

    suspend fun execute():Boolean =
        withContext(dispatcher) {
            // The conditions run left to right and stop at the first false: hardware support, not
            // a Google or social login, permissions still NOT_REQUESTED, and the prompt flag on
            // LoginManager.
            biometricWorker.isHardwareSupported() &&
            !userSession.isGoogleUser() &&
            !userSession.isSocialLogin() &&
            biometricWorker.permissions == BiometricWorker.STATUS.NOT_REQUESTED &&
            loginManager.biometricPromptEnabled
        }
}
