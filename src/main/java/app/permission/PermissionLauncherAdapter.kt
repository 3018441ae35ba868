package app.permission

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import sg.com.selsadex.appbt.utils.NotificationPermissionProperties

/**
 * Asks the system for the notification permission through [launcher] (Android 13 and later); the
 * answer reaches the launcher's callback. [properties] are the texts of the request's dialogs.
 */
class PermissionLauncherAdapter(
    private val launcher: ActivityResultLauncher<String>,
    val properties: NotificationPermissionProperties,
) : () -> Unit {
    override fun invoke() = launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
}
