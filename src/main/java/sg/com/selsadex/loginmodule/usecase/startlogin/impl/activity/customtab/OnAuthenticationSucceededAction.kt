/*
 * Reports a successful biometric authentication by calling onSucceeded on the session source
 * stored in viewModel.authViewModel.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import androidx.biometric.BiometricPrompt.AuthenticationResult

internal class OnAuthenticationSucceededAction(
    private val viewModel: BiometricLoginViewModel,
    private val result: AuthenticationResult
) {
    suspend operator fun invoke() {
        viewModel.authViewModel.onSucceeded()
    }
}
