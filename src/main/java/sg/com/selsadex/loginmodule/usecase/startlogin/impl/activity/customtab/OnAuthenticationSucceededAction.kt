package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import androidx.biometric.BiometricPrompt.AuthenticationResult as BiometricResult

internal class OnAuthenticationSucceededAction(
    private val viewModel: BiometricLoginViewModel,
    private val result: BiometricResult
) {
    /**
     * Biometric success only asks the current authViewModel to fetch the session.
     */
    suspend operator fun invoke() {
        viewModel.authViewModel.onSucceeded()
    }
}
