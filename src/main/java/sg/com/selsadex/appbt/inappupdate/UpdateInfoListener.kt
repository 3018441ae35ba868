package sg.com.selsadex.appbt.inappupdate

import android.app.Activity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The update check's answer from the Play Store. An available update is started in place: an
 * immediate update when the force-update flag is on, else a flexible one downloaded in the
 * background, whose install the prompt of [InstallStateListener] completes.
 */
class UpdateInfoListener(
    private val activity: Activity,
    private val updater: InAppUpdater
) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        val manager = updater.appUpdateManager
        val updateType = if (updater.forceUpdateFlag) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        val available = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
            appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        if (available && appUpdateInfo.isUpdateTypeAllowed(updateType)) {
            if (updateType == AppUpdateType.FLEXIBLE) {
                updater.installStateListener?.let { manager.registerListener(it) }
                updater.updateCallback = { manager.completeUpdate() }
            }
            updater.startUpdate(appUpdateInfo, activity, updateType)
        }
    }
}
