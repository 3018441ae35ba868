package app.biometric2

/**
 * The factory of the biometric login offer's dialogs (AppModuleDefinitionFactory 22); the
 * account screen's biometric handler holds one. No caller asks it for a dialog yet.
 */
open class BiometricDialogFactory
