package app.biometric2

import android.content.Context

/**
 * The screen context that a login started from it runs in (Koin factory 4 builds it from the
 * screen given as parameter).
 */
class BiometricContextHolder(val context: Context)
