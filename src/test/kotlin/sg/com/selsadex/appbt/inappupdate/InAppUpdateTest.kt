/*
 * Checks InAppUpdater against Play Core's FakeAppUpdateManager under Robolectric: an available
 * update opens the flexible flow and ends on the install screen, no update opens no flow, and a
 * finished download offers a restart whose completion clears the updater's references.
 * checkForUpdate starts Koin with the flag modules, hands the fake's update-info task to
 * UpdateInfoListener and idles the main looper. tearDown stops Koin so the next test can start it
 * again. The fake's download is then stepped by hand, in the order accept, start, complete.
 */
package sg.com.selsadex.appbt.inappupdate

import android.app.Activity
import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import androidx.constraintlayout.widget.ConstraintLayout
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.main.MainView
import sg.com.selsadex.appbt.flagpole.BooleanFlagModule
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigSettings
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.di.koin.firebaseFlagpoleAppModule

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppUpdateTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own activity, fake
     * manager and updater.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val playStore = FakeAppUpdateManager(activity)
    /**
     * The same updater goes to the listener and is read by the assertions, so both see the
     * callback and listener it stores.
     */
    private val updater by lazy { InAppUpdater(playStore) }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun checkForUpdate() {
        startKoin { modules(firebaseFlagpoleAppModule(RemoteConfigSettings()), module { BooleanFlagModule(this) }) }
        playStore.appUpdateInfo.addOnSuccessListener(UpdateInfoListener(activity, updater))
        // The fake's task delivers its listeners on the main looper, so without idling
        // UpdateInfoListener has not run when the assertions check the dialogs.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAvailableUpdateDownloadsInTheBackgroundAndTheUserRestartsIntoIt() {
        // The fake reports an update with available version code 2.
        playStore.setUpdateAvailable(2)
        checkForUpdate()

        assertTrue(playStore.isConfirmationDialogVisible)
        assertFalse(playStore.isImmediateFlowVisible)
        playStore.userAcceptsUpdate()
        playStore.downloadStarts()
        playStore.downloadCompletes()
        // The `!!` fails the test if the updater has not stored a callback by the time the
        // download completes.
        updater.updateCallback!!.invoke(InAppUpdateActions.RELEASE_NOTES)
        assertTrue(playStore.isInstallSplashScreenVisible)
    }

    @Test
    fun noUpdateStartsNothing() {
        playStore.setUpdateNotAvailable()
        checkForUpdate()

        assertFalse(playStore.isConfirmationDialogVisible)
        assertFalse(playStore.isImmediateFlowVisible)
    }

    @Test
    fun aDownloadedUpdateOffersARestartAndAnInstalledOneStopsListening() {
        // The main screen's view holder, laid out as MainActivity lays it: the prompt goes in its root.
        val mainView = MainView().apply { rootView = ConstraintLayout(activity).apply { id = R.id.root } }
        activity.setContentView(mainView.rootView)
        // The listener is set before the check so it receives the fake's install-state changes
        // from the download steps below.
        updater.installStateListener = InstallStateListener(updater, mainView)
        playStore.setUpdateAvailable(2)
        checkForUpdate()
        playStore.userAcceptsUpdate()
        playStore.downloadStarts()
        playStore.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()

        // The restart prompt is a Material Snackbar in the root layout, so clicking its action
        // view starts the install.
        activity.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        assertTrue(playStore.isInstallSplashScreenVisible)
        playStore.installCompletes()
        assertNull(updater.installStateListener)
        assertNull(updater.updateCallback)
    }
}
