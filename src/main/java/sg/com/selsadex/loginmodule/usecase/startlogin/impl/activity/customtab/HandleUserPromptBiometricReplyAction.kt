/*
 * Reacts to the user's answer to the biometric enable prompt by checking enrollment. When
 * enrolled, it creates the enabling session source and opens the custom tab; otherwise it marks
 * the tab dismissed.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.CheckBiometricEnrollmentUseCase
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.CustomTabSessionSource

/**
 * Handles the user's reply to the biometric prompt.
 */
internal class HandleUserPromptBiometricReplyAction(
    private val viewModel: BiometricLoginViewModel,
) {
    suspend operator fun invoke() {
        val isEnabled = (viewModel.loginService.value as CheckBiometricEnrollmentUseCase).execute()

        // Only a literal true proceeds; any other result dismisses the tab.
        if (isEnabled == true) {
            // The source receives resultState and promptEvents so it can post to the same live
            // data. OnAuthenticationErrorAction and OnAuthenticationSucceededAction later forward
            // to the source stored here.
            viewModel.authViewModel = viewModel.get<CustomTabSessionSource>(
                named("enabling"),
                parameters = {
                    parametersOf(
                        viewModel.resultState,
                        viewModel.promptEvents
                    )
                })
            viewModel.promptEvents.value = LoadingState(false)
            viewModel.resultState.value = CustomTabOpened
        } else {
            viewModel.resultState.value = CustomTabDismissed
        }
    }
}
