/*
 * Asks the user to allow notifications and shows texts that carry the app's name. From Android 13
 * it goes through a launcher for the runtime permission. On older versions it first checks whether
 * notifications are already enabled. The Fragment extension builds the helper through Koin and
 * registers that launcher with the activity's result registry. The launcher's result goes to
 * onLauncherCallback, so the extension must run before requestNotificationPermission on Android 13
 * and later.
 */
package sg.com.selsadex.appbt.pushnotification

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import java.util.concurrent.atomic.AtomicInteger
import androidx.core.app.NotificationManagerCompat
import app.config4.ValueProvider
import app.di2.DispatchingLambda
import app.functions.CaseLambda
import app.permission.PermissionLauncherAdapter
import androidx.activity.result.ActivityResultLauncher
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.utils.AppPermissionUtil
import sg.com.selsadex.appbt.utils.NotificationPermissionProperties

class NotificationPermissionHelper(
    private val activity: ComponentActivity
) {
    /**
     * This is set by notificationPermissionHelper(). It is read only on the Android 13+ path, and
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var  permissionRequest : ActivityResultLauncher<String>
    /**
     * It must be assigned before the registered launcher reports a result, because the registry
     * callback invokes it directly.
     */
    lateinit var onLauncherCallback: CaseLambda

    fun requestNotificationPermission(
        handleExplicitly: Boolean = false,
        onPermissionChecked: (Boolean) -> Any? = DispatchingLambda(15),
        onAlreadyGranted: () -> Unit
    ) {
        // The title and the special instructions have the app name substituted by String.format.
        // The explanation and the settings message are used as they are.
        val permissionProperties = NotificationPermissionProperties(
            String.format(getAppString(R.string.notification_permission_title),getAppString(R.string.app_name)),
            getAppString(R.string.notification_permission_explanation),
            getAppString(R.string.notification_permission_open_settings_message),
            String.format(
                getAppString(R.string.notification_permission_special_instructions),getAppString(R.string.app_name))
        )

        when {
            // From Android 13 the notification permission is requested at runtime
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // This is replaced on every call, so a permission result reaches the callbacks of
                // the most recent request.
                onLauncherCallback = CaseLambda(5, onPermissionChecked,onAlreadyGranted)
                AppPermissionUtil.requestNotificationPermission(
                    activity,
                    permissionProperties,
                    handleExplicitly,
                    PermissionLauncherAdapter(
                        permissionRequest,
                        permissionProperties
                    ),
                    PushEnabledAction(onPermissionChecked,onAlreadyGranted,0),
                )
            }
            else -> {
                // This shadows the onAlreadyGranted parameter. The wrapped action is either run at
                // once or handed on, in place of the permission launcher, to the settings flow.
                val onAlreadyGranted = PushEnabledAction(onPermissionChecked,onAlreadyGranted,1)

                val manager = NotificationManagerCompat.from(
                    AppPermissionUtil.contextHolder.context
                )
                // Below Android 13 there is no runtime permission to request. Whether
                // notifications are on is read from the app-wide context held by
                // AppPermissionUtil.
                if(manager.areNotificationsEnabled()){
                    onAlreadyGranted()
                }else{
                    AppPermissionUtil.requestNotificationPermission(
                        activity,
                        permissionProperties,
                        handleExplicitly,
                        ValueProvider(16),
                        onAlreadyGranted,
                    )
                }
            }
        }
    }

    /** The app's text of [id]. */
    private fun getAppString(id: Int): String = activity.getString(id)
}

/**
 * The notification permission prompt of a screen, its system request registered with the activity's
 * result registry (a fragment may register only before it is created).
 */
fun Fragment.notificationPermissionHelper(): NotificationPermissionHelper {
        // Koin builds the helper with the fragment's activity as its parameter. requireActivity
        // throws if the fragment is not attached.
        val helper = get<NotificationPermissionHelper> { parametersOf(requireActivity()) }
        // The counter makes each key unique, so every helper registers its own launcher and does
        // not take over an earlier one.
        helper.permissionRequest = requireActivity().activityResultRegistry.register(
            "notificationPermission#${nextNotificationPermissionKey.getAndIncrement()}",
            ActivityResultContracts.RequestPermission(),
        ) { granted -> helper.onLauncherCallback.invoke(granted) }
        return helper
}

/**
 * This counter is shared by the whole process and starts at 0, which gives the keys
 * notificationPermission#0, #1 and so on.
 */
private val nextNotificationPermissionKey = AtomicInteger()
