/*
 * Wraps a text button, labelled with the onboarding's localized next string, in an animated
 * visibility that follows a transition state the caller owns and changes.
 */
package continuebutton

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import sg.com.selsadex.appbt.R

/** The onboarding's "Next" button, shown while [visible]; a tap runs [onClick]. */
@Composable
fun ContinueButton(visible: MutableTransitionState<Boolean>, modifier: Modifier, onClick: () -> Unit) {
    // Visibility tracks the state's target value, so flipping it animates the button in or out
    // with the default enter and exit transitions.
    AnimatedVisibility(visibleState = visible, modifier = modifier) {
        TextButton(onClick = onClick) { Text(stringResource(R.string.epaper_onboarding_next)) }
    }
}
