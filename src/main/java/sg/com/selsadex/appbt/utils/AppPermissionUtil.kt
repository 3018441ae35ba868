package sg.com.selsadex.appbt.utils

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.activity.ComponentActivity
import androidx.core.app.NotificationManagerCompat
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.WeakHashMap
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.pushnotification.firebase.util.ContextHolder
import sg.com.selsadex.appbt.utils.dialog.DialogVisibilityRepository
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import storage.StorageProvider

/**
 * Every dialog here renders into the single ComposeView R.id.compose_view, so showing one replaces
 * whatever that view displayed before. The injected properties resolve lazily, so Koin must be
 * started before first access.
 */
object AppPermissionUtil: KoinComponent {

    val storageProvider: StorageProvider by inject()
    val navigationCallbacks: NavigationCallbacks by inject()
    val contextHolder: ContextHolder by inject()

    /**
     * Whether the settings screen, finding the notification permission granted and push off,
     * turns push on (it clears the flag when it does).
     */
    var shouldEnablePush = false

    /** Per activity, the collector its latest show method started; a new show there cancels it. */
    private val dialogJobs = WeakHashMap<ComponentActivity, Job>()

    /**
     * Whether the app may show notifications (on Android 13 and later, whether the user granted it).
     */
    fun isNotificationPermissionGranted(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Stored once the user chose "later" on the refused-permission dialog. */
    const val NOTIFICATION_PERMISSION_ASKED = "android.permission.POST_NOTIFICATIONS"

    /**
     * Asks for the notification permission: when it is granted already, [onAlreadyGranted] runs;
     * when the user put it off before, only an explicit request ([handleExplicitly]) shows the
     * dialog that leads to the settings; otherwise the rationale is shown and its button runs
     * [requestPermission] (the system prompt, or the settings below Android 13).
     */
    fun requestNotificationPermission(
        activity: ComponentActivity,
        permissionProperties: NotificationPermissionProperties,
        handleExplicitly: Boolean,
        requestPermission: () -> Any?,
        onAlreadyGranted: () -> Any?,
    ) {
        val repository = DialogVisibilityRepository(activity)
        when {
            isNotificationPermissionGranted(activity) -> onAlreadyGranted()
            storageProvider.getBoolean(NOTIFICATION_PERMISSION_ASKED, false) -> if (handleExplicitly) {
                showPermissionDeniedDialog(activity, permissionProperties, repository, activity.lifecycleScope)
            }
            else -> showConfirmPermissionDialog(activity, permissionProperties, { requestPermission() }, repository, activity.lifecycleScope)
        }
    }

    /** Opens this app's notification settings. */
    fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The sign-up prompt for saving a bookmark, in [activity]'s compose view. */
    fun showSignupPromptDialog(activity: ComponentActivity) =
        showSignupPromptDialog(activity, SignupPromptDialogType.SIGNUP_PROMPT_FOR_BOOKMARK,
            DialogVisibilityRepository(activity), activity.lifecycleScope)

    /**
     * Only flips the shared visibility flag from a new coroutine. Any collector started by a show
     * method stays alive and recomposes its dialog with isVisible false.
     */
    fun dismissDialog(dialogVisibilityRepository: DialogVisibilityRepository, coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            dialogVisibilityRepository.updateDialogVisibility(false)
        }
    }

    fun showConfirmPermissionDialog(
        activity: ComponentActivity,
        permissionProperties: NotificationPermissionProperties,
        requestPermission: () -> Unit,
        dialogVisibilityRepository: DialogVisibilityRepository,
        coroutineScope: CoroutineScope,
    ) {
        // This coroutine does not end on its own; collecting lasts until coroutineScope is
        // cancelled. Calling a show method again on this activity cancels its previous collector.
        dialogJobs[activity]?.cancel()
        dialogJobs[activity] = coroutineScope.launch {
            dialogVisibilityRepository.updateDialogVisibility(true)

            // Observe dialog visibility changes for this specific dialog
            dialogVisibilityRepository.showDialogFlow.collectLatest { preference ->
                val isVisible = preference.show
                val composeView = activity.findViewById<ComposeView>(R.id.compose_view)
                // The activity layout must contain R.id.compose_view, or this call fails.
                // collectLatest cancels unfinished handling of an older value, so the latest
                // visibility wins.
                composeView?.setContent {

                    ConfirmPermissionDialogContent(
                        isVisible = isVisible,
                        properties = permissionProperties,
                        onAllowClicked = requestPermission,
                        activity = activity,
                        dialogVisibility = dialogVisibilityRepository
                    )

                }
            }
        }
    }

    fun showPermissionDeniedDialog(
        activity: ComponentActivity,
        permissionProperties: NotificationPermissionProperties,
        dialogVisibilityRepository: DialogVisibilityRepository,
        coroutineScope: CoroutineScope,
    ) {
        // Follows the same visibility and collection rules as showConfirmPermissionDialog.
        dialogJobs[activity]?.cancel()
        dialogJobs[activity] = coroutineScope.launch {
            dialogVisibilityRepository.updateDialogVisibility(true)

            // Observe dialog visibility changes for this specific dialog
            dialogVisibilityRepository.showDialogFlow.collectLatest { preference ->
                val isVisible = preference.show
                val composeView = activity.findViewById<ComposeView>(R.id.compose_view)
                composeView?.setContent {

                    PermissionDeniedDialogContent(
                        isVisible = isVisible,
                        properties = permissionProperties,
                        activity = activity,
                        dialogVisibility = dialogVisibilityRepository
                    )

                }
            }
        }
    }

    /**
    Shows the signup prompt dialog of the given type.
     */
    fun showSignupPromptDialog(
        activity: ComponentActivity,
        type: SignupPromptDialogType,
        dialogVisibilityRepository: DialogVisibilityRepository,
        coroutineScope: CoroutineScope) {
        // Follows the same visibility and collection rules as showConfirmPermissionDialog.
        dialogJobs[activity]?.cancel()
        dialogJobs[activity] = coroutineScope.launch {
            dialogVisibilityRepository.updateDialogVisibility(true)

            // Observe dialog visibility changes for this specific dialog
            dialogVisibilityRepository.showDialogFlow.collectLatest { preference ->
                val isVisible = preference.show
                val composeView = activity.findViewById<ComposeView>(R.id.compose_view)
                composeView?.setContent {

                    SignupPromptDialogContent(
                        type,
                        activity,
                        isVisible,
                        dialogVisibilityRepository
                    )

                }
            }
        }
    }
}
