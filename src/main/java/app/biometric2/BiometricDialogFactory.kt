package app.biometric2

/**
 * Makes the dialogs of the biometric login offer (AppModuleDefinitionFactory 22; the account
 * screen's biometric handler holds one). The login screens' provider
 * (views.login.usecase.BiometricDialogProvider) is the form that draws them.
 */
open class BiometricDialogFactory
