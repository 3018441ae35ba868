package app.biometric2

import android.app.Activity
import android.app.Dialog
import biometricaction.OnBiometricAction

/**
 * The factory of the biometric login offer's dialogs (AppModuleDefinitionFactory 22); the
 * account screen's biometric handler holds one, BiometricDialogProvider (23) is its form for the
 * settings screen.
 */
open class BiometricDialogFactory {
    /** The offer, whose answer goes to [action]. */
    open fun createDialog(context: Activity, action: OnBiometricAction): Dialog = BiometricActionDialog(context, action, 0)
}
