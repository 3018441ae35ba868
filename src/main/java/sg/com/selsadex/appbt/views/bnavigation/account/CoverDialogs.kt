package sg.com.selsadex.appbt.views.bnavigation.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import sg.com.selsadex.appbt.R

/** The dialogs of the e-paper cover screen. */
object CoverDialogs {

    /**
     * The cover's subscribe dialog (AccountScaffoldContent kind 1): the illustration, title and
     * message, the subscribe button, then a login link for readers who are not registered, or a
     * dismiss link for registered readers who only lack the subscription.
     */
    @Composable
    fun subscriptionDialog(
        isRegisteredUser: Boolean,
        onDismiss: () -> Unit,
        onSubscribeClick: () -> Unit,
        onLoginClick: () -> Unit,
    ) {
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)
        ) {
            Column(
                modifier = Modifier.testTag("EPAPER_DIALOG_CONTENT_VIEW").padding(25.dp)
                    .background(Color.White, RoundedCornerShape(8.dp)).padding(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.img_dialog_illustration),
                    contentDescription = stringResource(R.string.content_description_dialog_image)
                )
                Text(stringResource(R.string.gradient_dialog_title), Modifier.padding(15.dp), textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.gradient_dialog_message), Modifier.padding(horizontal = 15.dp), textAlign = TextAlign.Center)
                Button(onClick = onSubscribeClick, modifier = Modifier.padding(top = 15.dp)) {
                    Text(stringResource(R.string.gradient_dialog_button))
                }
                val link = if (isRegisteredUser) R.string.dialog_secondary_button else R.string.dialog_primary_button
                Text(
                    stringResource(link),
                    Modifier.padding(15.dp).clickable(onClick = if (isRegisteredUser) onDismiss else onLoginClick)
                )
            }
        }
    }
}
