/*
 * Fingerprint support built on FingerprintManagerCompat: hardware and enrollment checks ask the
 * manager directly, and the permission status is persisted as an int in encrypted preferences.
 * authenticate creates and shows a dialog from the view factory, and later calls to show an error
 * or close the prompt act on that same dialog.
 */
package sg.com.selsadex.loginmodule.data.impl

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.FragmentActivity
import app.fingerprint.BiometricCallback
import app.fingerprint.BiometricDialog
import securestorage.EncryptedPreferences
import storage.StorageProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.data.BiometricWorker.STATUS
import sg.com.selsadex.loginmodule.external.ui.BiometricViewFactory

class BiometricImpl(
    private val fingerprintManager: FingerprintManagerCompat,
    private val viewFactory: BiometricViewFactory
) : BiometricWorker, KoinComponent {

    /**
     * Resolved lazily from Koin under this qualifier; the permissions getter needs it to be an
     * EncryptedPreferences, otherwise the cast throws ClassCastException.
     */
    private val encryptedPrefs: StorageProvider by inject(named("encryptedSharedPref"))

    override var permissions: STATUS
        get() {
            val i = (encryptedPrefs as EncryptedPreferences).sharedPreferences
                .getInt("sg.com.selsadex.loginmodule.IS_ENABLE", STATUS.NOT_REQUESTED.value)
            // A stored int that matches no STATUS value, or a missing entry, yields NOT_REQUESTED.
            return STATUS.values().find { it.value == i } ?: STATUS.NOT_REQUESTED
        }
        set(value) {
            encryptedPrefs.putInt(value.value, "sg.com.selsadex.loginmodule.IS_ENABLE")
        }

    private var biometricDialog: BiometricDialog? = null

    override fun isHardwareSupported(): Boolean = fingerprintManager.isHardwareDetected

    override fun isFingerprintEnrolled(): Boolean = fingerprintManager.hasEnrolledFingerprints()

    override fun authenticate(fragmentActivity: FragmentActivity, callback: BiometricCallback) {
        val ft = fragmentActivity.supportFragmentManager

        biometricDialog = viewFactory.createBiometricDialog(ft)
        biometricDialog?.show()
    }

    override fun closeBioLoginPrompt() {
        biometricDialog?.dismiss()
        // Cleared so that a showError arriving after the prompt closes does nothing.
        biometricDialog = null
    }

    override fun handleBioLoginError(errorMessage: String) {
        biometricDialog?.showError(errorMessage)
    }


}
