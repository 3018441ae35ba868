/*
 * A biometric worker that hands BiometricImpl to BiometricWorkerDelegate but answers capability
 * checks through androidx BiometricManager and shows its own dialog from the view factory. Both
 * checks call canAuthenticate with the same argument and differ only in which results they accept.
 */
package sg.com.selsadex.loginmodule.data.impl

import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricWorkerDelegate
import app.fingerprint.BiometricCallback
import app.fingerprint.BiometricDialog
import androidx.biometric.BiometricManager
import sg.com.selsadex.loginmodule.external.ui.BiometricViewFactory

class LegacyBiometricImpl(
  biometricImpl: BiometricImpl,
  private val authenticator: BiometricManager,
  private val viewFactory: BiometricViewFactory
) : BiometricWorkerDelegate(biometricImpl) {

  /**
   * Set only by authenticate, so calling handleBioLoginError first throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var biometricDialog: BiometricDialog

  override fun authenticate(fragmentActivity: FragmentActivity, callback: BiometricCallback) {
    biometricDialog = viewFactory.createBiometricDialog(fragmentActivity)
    biometricDialog.show()
  }

  override fun handleBioLoginError(errorMessage: String) {
    biometricDialog.showError(errorMessage)
  }

  // Any failure while querying the authenticator counts as unsupported.
  override fun isHardwareSupported(): Boolean = try {
      when (authenticator.canAuthenticate(15)) {
        // Result 11 counts as supported here but fails isFingerprintEnrolled, so hardware can be
        // reported present without enrollment.
        0, 11 -> true
        else -> false
      }
    } catch (t: Throwable) {
      false
    }

  override fun isFingerprintEnrolled(): Boolean = try {
      when (authenticator.canAuthenticate(15)) {
        0 -> true
        else -> false
      }
    } catch (t: Throwable) {
      false
    }
}
