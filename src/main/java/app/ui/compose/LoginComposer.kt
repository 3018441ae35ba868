package app.ui.compose

import androidx.compose.runtime.Composable
import app.login.LoginComposeValues
import sg.com.selsadex.loginmodule.callbacks.QuotaExceededListenerImpl
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.ExceedQuotaScreen
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededViewModel

/**
 * Draws the login's quota-exceeded screen (the devices an account is signed in on) of [viewModel],
 * its actions going to [listener], in the text styles given to [Content] (restart lambda
 * ComposableLambdaWrapper 6).
 */
class LoginComposer(private val listener: QuotaExceededListenerImpl, private val viewModel: QuotaExceededViewModel) {
    @Composable
    fun Content(values: LoginComposeValues) {
        ExceedQuotaScreen(listener, viewModel = viewModel, composeValues = values)
    }
}
