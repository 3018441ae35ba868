/*
 * Runs one button action of a permission dialog, chosen by an integer. Kind 0 starts the login
 * flow and kind 1 only dismisses the dialog. Any other value opens this app's system settings
 * page. Every branch returns Unit.
 */
package sg.com.selsadex.appbt.utils

import androidx.activity.ComponentActivity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.appbt.utils.dialog.DialogVisibilityRepository

// Permission dialog button action, chosen by [kind]; each one closes the dialog.
class DialogActionCallback(
    private val activity: ComponentActivity,
    private val dialog: DialogVisibilityRepository,
    private val kind: Int
): () -> Any? {
    /**
     * The cast on the next line requires the tracker's value to be an ActivityLauncherImpl, or it
     * throws a ClassCastException.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            ((AppPermissionUtil.tracker.value as NavigationCallbacks) as ActivityLauncherImpl).startLoginFlow(activity, "")
            AppPermissionUtil.dismissDialog(activity, dialog)
            Unit
        }
        1 -> {
            AppPermissionUtil.dismissDialog(activity, dialog)
            Unit
        }
        else -> {
            // The flag is set before leaving for settings, so the permission counts as already
            // asked.
            AppPermissionUtil.notificationPermissionAsked = true
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A package-scheme URI carrying this app's package name makes the settings screen open
            // this app's details page.
            val packageUri = Uri.fromParts("package", activity.getPackageName(), null)
            settingsIntent.setData(packageUri)
            activity.startActivity(settingsIntent)
            AppPermissionUtil.dismissDialog(activity, dialog)
            Unit
        }
    }
}
