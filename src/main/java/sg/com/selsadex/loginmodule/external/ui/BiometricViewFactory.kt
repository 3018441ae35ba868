/*
 * Builds a biometric prompt behind the common BiometricDialog type, so the caller picks the
 * overload that matches its host. The FragmentManager overload wraps a new
 * FingerprintDialogFragment. The FragmentActivity overload returns a FragmentDialog built on that
 * activity.
 */
package sg.com.selsadex.loginmodule.external.ui

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.fingerprint.BiometricDialog
import dialogs.BiometricDialogWrapper
import app.fingerprint.FingerprintDialogFragment
import fingerprint.FragmentDialog

class BiometricViewFactory {
    fun createBiometricDialog(fragmentManager: FragmentManager): BiometricDialog {
        val dialogFragment = FingerprintDialogFragment()
        val biometricDialog = BiometricDialogWrapper()
        // Each call makes a new fragment and sets both properties before returning, so no dialog
        // state is shared between calls.
        biometricDialog.fragmentManager = fragmentManager
        biometricDialog.dialogFragment = dialogFragment
        return biometricDialog
    }

    fun createBiometricDialog(activity: FragmentActivity): BiometricDialog {
        return FragmentDialog(activity)
    }
}
