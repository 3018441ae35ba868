/*
 * Shows a centred column with a prompt line above a log-in button; the button only passes its tap
 * to onLoginRegisterClick, leaving the log-in or registration step to the caller.
 */
package sg.com.selsadex.composescreen.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sg.com.selsadex.appbt.R

/** The log-in-or-register prompt (UiHelpers.LoginRegisterPrompt): a line and a log-in button. */
@Composable
fun LoginRegisterContent(modifier: Modifier, onLoginRegisterClick: () -> Unit) {
    Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The prompt resource takes two format arguments, both string resources themselves, filled
        // in the order given.
        Text(
            stringResource(
                R.string.article_detail_paywall_login_register, stringResource(R.string.iap_subscribe_online),
                stringResource(R.string.article_detail_paywall_register)
            )
        )
        // The button uses a fresh Modifier, not the caller's, so only the column gets the caller's
        // modifier.
        Button(onClick = onLoginRegisterClick, modifier = Modifier.testTag("LOGIN_REGISTER_BUTTON")) {
            Text(stringResource(R.string.login))
        }
    }
}
