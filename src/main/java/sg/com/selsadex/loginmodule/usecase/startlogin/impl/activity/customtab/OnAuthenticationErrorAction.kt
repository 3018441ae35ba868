/*
 * Forwards a biometric authentication error code and message unchanged to the session source held
 * in viewModel.authViewModel.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

internal class OnAuthenticationErrorAction(
    private val viewModel: BiometricLoginViewModel,
    private val errorCode: Int,
    private val errString: String
) {
    suspend operator fun invoke() {
        viewModel.authViewModel.onError(errorCode, errString)
    }
}
