/*
 * Holds the Play update state that the update flow shares: the AppUpdateManager, the install and
 * update-info listeners, the callback that receives InAppUpdateActions, and the force-update flag
 * injected by its named key. startUpdate hands the update info to the manager to open the Play
 * update screen.
 */
package sg.com.selsadex.appbt.inappupdate

import android.app.Activity
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.install.InstallStateUpdatedListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag

class InAppUpdater(
    internal val appUpdateManager: AppUpdateManager
) : KoinComponent {
    internal var installStateListener: InstallStateUpdatedListener? = null
    internal var updateInfoListener: OnSuccessListener<AppUpdateInfo>? = null
    internal val forceUpdateFlag: Boolean by inject(named(AppBooleanFlag.ENABLE_FORCE_UPDATE.key))

    internal var updateCallback: ((InAppUpdateActions) -> Unit)? = null

    @Throws(IntentSender.SendIntentException::class)
    internal fun startUpdate(
        appUpdateInfo: AppUpdateInfo,
        activity: Activity,
        updateType: Int
    ) {
        // The activity gets the flow's result back under request code 100.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo, updateType, activity, 100
        )
    }
}
