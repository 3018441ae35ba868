/*
 * Exchanges a login callback code for a LoginResponse and turns it into a result state on the
 * shared BiometricLoginViewModel. The code is stored on the view model and sent to the backend.
 * The response code then picks one of three outcomes: delegation to handleLoginResponse, a
 * QuotaExceededState listing connected sessions newest first, or a LoginSuccessState.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import app.login.VerificationCodeState
import java.text.SimpleDateFormat
import java.util.Locale
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.GALoginData
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.MailingData
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.QuotaExceededData
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.getjwt.GetJwtFromBackendImpl
import sg.com.selsadex.network.model.login.ConnectedSession
import sg.com.selsadex.network.model.login.LoginResponse

/**
 * Handles the code received by the Okta login callback.
 */
internal class HandleOktaLoginCallbackAction(
    private val viewModel: BiometricLoginViewModel,
    private val authCode: String
) {
    suspend operator fun invoke() {
        viewModel.errorMessage = authCode

        // The worker is cast to GetJwtFromBackendImpl, so a different bound type throws
        // ClassCastException here.
        val response: LoginResponse = (viewModel.biometricWorker.value as GetJwtFromBackendImpl).execute(VerificationCodeState(code = viewModel.errorMessage))

        if (response.code == viewModel.delayMillis) {
            viewModel.handleLoginResponse(response)
        } else if (response.code == 424 && viewModel.promptShown == true) {
            response.data?.let {data ->
                if (data.connectedSessions.isNotEmpty()) {
                    // Locale.ENGLISH fixes English month abbreviations in the display form. A
                    // connectedOn that does not match the source pattern makes parse throw
                    // ParseException, which escapes invoke.
                    val sourceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    val displayFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    viewModel.resultState.value = QuotaExceededState(data = QuotaExceededData(
                        connectedSessions = data.connectedSessions
                        .sortedWith(Comparator<ConnectedSession> { first, second ->
                            sourceFormat.parse(first.connectedOn).compareTo(sourceFormat.parse(second.connectedOn))
                        })
                        .reversed()
                        .map {
                            it.copy(connectedOn = displayFormat
                            .format(sourceFormat
                            .parse(it.connectedOn)))
                        }, jwtToken = data.token, refreshToken = data.mySPHRefreshToken,
                        mailingData = viewModel.mailingData ?: MailingData(), gaLoginData = GALoginData(aoVisitorId = data.aoVisitorId, serviceFlags = data.serviceflags)))
                } else {
                    viewModel.resultState.value = LoginSuccessState(loginResponse = response)
                }
            } ?: run { viewModel.resultState.value = LoginSuccessState(loginResponse = response) }
        } else {
            viewModel.resultState.value = LoginSuccessState(loginResponse = response)
        }
    }
}
