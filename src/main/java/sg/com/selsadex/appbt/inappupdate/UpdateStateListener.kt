/*
 * Reacts to Play install progress for the main fragment. A DOWNLOADED status shows an indefinite
 * snackbar, and its action reports RELEASE_NOTES through the updater's callback. An INSTALLED
 * status unregisters the listener stored in the updater, then clears it and the callback. Other
 * statuses are ignored.
 */
package sg.com.selsadex.appbt.inappupdate

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.main.MainPodcastFragment

class InstallStateListener(
    private val updater: InAppUpdater,
    private val host: MainPodcastFragment
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showCompletedUpdate()
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            // The listener removed is the one stored in the updater, which need not be this
            // instance.
            updater.installStateListener?.let {
                updater.appUpdateManager.unregisterListener(it)
            }
            updater.installStateListener = null
            updater.updateCallback = null
        }
    }

    private fun showCompletedUpdate() {
        // Nothing is shown if the fragment has no root view or the root layout is missing.
        // Otherwise the snackbar stays until dismissed.
        host.rootView?.findViewById<ConstraintLayout>(R.id.root)?.let {
            val snackbarDuration = Snackbar.LENGTH_INDEFINITE
            val snackbar = Snackbar.make(
                it, it.context.getString(R.string.in_app_update_completed), snackbarDuration
            )
            snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!
                .setTextColor(ContextCompat.getColor(it.context, R.color.primaryTextColor))

            snackbar.setBackgroundTint(
                ContextCompat.getColor(it.context, R.color.snackbarBackground)
            ).setActionTextColor(
                ContextCompat.getColor(it.context, R.color.primaryColor)
            ).setAction(it.context.getString(R.string.in_app_update_whats_new)) {
                // Once INSTALLED has cleared the callback, tapping the action does nothing.
                updater.updateCallback?.invoke(InAppUpdateActions.RELEASE_NOTES)
            }.show()
        }
    }
}
