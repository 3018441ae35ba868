package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

/**
 * Hands the user's answer to the offer of biometric login to the login screen's view model.
 */
class LoginEventHandler(private val activity: LoginRedirectUrlActivity) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        activity.viewModel.handleBiometricReply(accepted)
    }
}
