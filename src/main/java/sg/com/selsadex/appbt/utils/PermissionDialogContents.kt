package sg.com.selsadex.appbt.utils

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.utils.dialog.DialogVisibilityRepository
import sg.com.selsadex.appbt.utils.dialog.SignupPromptDialog
import sg.com.selsadex.appbt.utils.dialog.showPermissionConfirmationDialog
import sg.com.selsadex.appbt.utils.dialog.showPermissionDeniedDialog

/**
 * The permission rationale shown in the activity's compose view (AppPermissionUtil): while
 * [isVisible], a dialog with the rationale whose button asks for the permission; either way out
 * hides it through [dialogVisibility].
 */
@Composable
fun ConfirmPermissionDialogContent(
    isVisible: Boolean,
    properties: NotificationPermissionProperties,
    onAllowClicked: () -> Unit,
    activity: ComponentActivity,
    dialogVisibility: DialogVisibilityRepository
) {
    if (!isVisible) return
    val scope = rememberCoroutineScope()
    Dialog(onDismissRequest = { AppPermissionUtil.dismissDialog(dialogVisibility, scope) }) {
        showPermissionConfirmationDialog(title = properties.rationaleTitle, subtitle = properties.rationaleMessage) {
            onAllowClicked()
            AppPermissionUtil.dismissDialog(dialogVisibility, scope)
        }
    }
}

/**
 * The dialog shown when the permission was refused: it offers the app's notification settings,
 * or "later", which remembers that the user was asked so the rationale is not shown again.
 */
@Composable
fun PermissionDeniedDialogContent(
    isVisible: Boolean,
    properties: NotificationPermissionProperties,
    activity: ComponentActivity,
    dialogVisibility: DialogVisibilityRepository
) {
    if (!isVisible) return
    val scope = rememberCoroutineScope()
    Dialog(onDismissRequest = { AppPermissionUtil.dismissDialog(dialogVisibility, scope) }) {
        showPermissionDeniedDialog(
            title = properties.deniedTitle,
            subtitle = properties.deniedMessage,
            onClickOpenSetting = {
                AppPermissionUtil.openNotificationSettings(activity)
                AppPermissionUtil.dismissDialog(dialogVisibility, scope)
            }
        ) {
            AppPermissionUtil.storageProvider.putBoolean(AppPermissionUtil.NOTIFICATION_PERMISSION_ASKED, true)
            AppPermissionUtil.dismissDialog(dialogVisibility, scope)
        }
    }
}

/**
 * The sign-up prompt of [type] (a bookmark needs an account): "sign up" opens the login, "later"
 * only hides it.
 */
@Composable
fun SignupPromptDialogContent(
    type: SignupPromptDialogType,
    activity: ComponentActivity,
    isVisible: Boolean,
    dialogVisibility: DialogVisibilityRepository
) {
    if (!isVisible) return
    val scope = rememberCoroutineScope()
    Dialog(onDismissRequest = { AppPermissionUtil.dismissDialog(dialogVisibility, scope) }) {
        SignupPromptDialog(
            title = stringResource(R.string.sign_in_to_save),
            message = stringResource(R.string.sign_in_to_save_msg),
            closeBtnText = stringResource(R.string.later),
            onClickLater = { AppPermissionUtil.dismissDialog(dialogVisibility, scope) },
            onClickSignup = {
                AppPermissionUtil.dismissDialog(dialogVisibility, scope)
                AppPermissionUtil.navigationCallbacks.startLoginFlow(activity, "bookmark")
            }
        )
    }
}
