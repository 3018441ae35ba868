/*
 * Starts the biometric flow by asking whether to prompt for enabling biometrics. If so, the result
 * becomes CustomTabRetry. Otherwise the custom tab opens, the social-login permission state is
 * reset and the prompt events go idle.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.PromptBiometricEnableUseCase

/**
 * Handles the start of the biometric flow.
 */
internal class ShowBiometricFlowAction(
    private val viewModel: BiometricLoginViewModel
) {
    suspend operator fun invoke() {
        val promptFlag = (viewModel.secureStorage.value as PromptBiometricEnableUseCase).execute()

        if (promptFlag == true) {
            viewModel.resultState.value = CustomTabRetry
        } else {
            viewModel.resultState.value = CustomTabOpened
            val request = viewModel.biometricRequestHandler.value
            // USER_NOT_ALLOWED is kept so that a refusal survives; any other status on a social
            // login becomes NOT_REQUESTED.
            if (request.userSession.isSocialLogin() && request.biometricWorker.permissions != BiometricWorker.STATUS.USER_NOT_ALLOWED) {
                request.biometricWorker.permissions = BiometricWorker.STATUS.NOT_REQUESTED
            }
            // postValue dispatches asynchronously, so IdleState reaches observers after the
            // synchronous resultState change.
            viewModel.promptEvents.postValue(IdleState)
        }
    }
}
