package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import biometric.BiometricResult

internal class OnAuthenticationSucceededAction(
    private val viewModel: LoginRedirectUrlViewModel,
    private val result: BiometricResult
) {
    /**
     * Biometric success only asks the current authViewModel to fetch the session.
     */
    suspend operator fun invoke() {
        viewModel.authViewModel.fetchSession()
    }
}
