package sg.com.selsadex.appbt.views.bnavigation.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sg.com.selsadex.appbt.R
import steps.OnboardingStep

/**
 * The onboarding and terms screen: a welcome, the links to the terms and the privacy policy, login,
 * and accepting the terms to go on to the main screen.
 */
@Composable
fun OnBoardingScreen(viewModel: ComposeOnBoardingViewModel) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.onboarding_page_title), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.onboarding_page_description), style = MaterialTheme.typography.bodyLarge)
        StepButton(viewModel, OnboardingCompleteState.INSTANCE, R.string.terms_and_conditions, link = true)
        StepButton(viewModel, OnboardingSubscribeState.INSTANCE, R.string.privacy_policy, link = true)
        StepButton(viewModel, OnboardingLoginState.INSTANCE, R.string.login, link = false, outlined = true)
        StepButton(viewModel, OnboardingIntroState.INSTANCE, R.string.gradient_dialog_button, link = false)
    }
}

@Composable
private fun StepButton(
    viewModel: ComposeOnBoardingViewModel,
    step: OnboardingStep,
    label: Int,
    link: Boolean,
    outlined: Boolean = false
) {
    val onClick = { viewModel.onEvent(step) }
    val text = @Composable { Text(stringResource(label)) }
    when {
        link -> TextButton(onClick) { text() }
        outlined -> OutlinedButton(onClick, Modifier.fillMaxWidth()) { text() }
        else -> Button(onClick, Modifier.fillMaxWidth()) { text() }
    }
}
