/*
 * Wraps the onboarding's log-in button in AnimatedVisibility, so it animates in and out as the
 * caller changes the shared transition state's target.
 */
package login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnboardingListener

/** The onboarding's log-in button, shown while [visible]; a tap is the listener's onLogin. */
@Composable
fun LoginButtons(listener: OnboardingListener, visible: MutableTransitionState<Boolean>, modifier: Modifier) {
    AnimatedVisibility(visibleState = visible, modifier = modifier) {
        // The label is read from the app's string resources, so it follows the device language.
        Button(onClick = { listener.onLogin() }) { Text(stringResource(R.string.login)) }
    }
}
