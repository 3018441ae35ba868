package biometricaction

/** The answer to the biometric login offer: true to log in with the fingerprint from now on. */
typealias OnBiometricAction = (Boolean) -> Unit
