package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import sg.com.selsadex.loginmodule.R
import sg.com.selsadex.network.model.login.ConnectedSession

/**
 * Asks to confirm logging out the listed sessions. Confirming reports (false, true) to
 * [onAction], dismissing reports (false, false); [onChange] is told the dialog closed.
 */
@Composable
fun SurveyQuestionComponent(
    applicantsList: List<ConnectedSession>,
    modifier: Modifier = Modifier,
    onChange: (Boolean) -> Unit,
    onAction: (Boolean, Boolean) -> Unit,
) {
    AlertDialog(
        modifier = modifier,
        onDismissRequest = {
            onChange(false)
            onAction(false, false)
        },
        title = { Text(stringResource(R.string.quota_exceeded_header_text2)) },
        text = {
            Column {
                applicantsList.forEach { Text(it.deviceName) }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onChange(false)
                onAction(false, true)
            }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = {
                onChange(false)
                onAction(false, false)
            }) { Text(stringResource(R.string.cancel)) }
        }
    )
}
