package sg.com.selsadex.appbt.inappupdate

import android.app.Activity
import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.selsadex.appbt.flagpole.BooleanFlagModule
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigSettings
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.di.koin.firebaseFlagpoleAppModule

@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val playStore = FakeAppUpdateManager(activity)
    private val updater by lazy { InAppUpdater(playStore) }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun checkForUpdate() {
        startKoin { modules(firebaseFlagpoleAppModule(RemoteConfigSettings()), module { BooleanFlagModule(this) }) }
        playStore.appUpdateInfo.addOnSuccessListener(UpdateInfoListener(activity, updater))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAvailableUpdateDownloadsInTheBackgroundAndTheUserRestartsIntoIt() {
        playStore.setUpdateAvailable(2)
        checkForUpdate()

        assertTrue(playStore.isConfirmationDialogVisible)
        assertFalse(playStore.isImmediateFlowVisible)
        playStore.userAcceptsUpdate()
        playStore.downloadStarts()
        playStore.downloadCompletes()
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
}
