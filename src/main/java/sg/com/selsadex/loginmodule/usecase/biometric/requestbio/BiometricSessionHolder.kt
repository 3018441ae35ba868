/*
 * Bundles a BiometricWorker and a UserSession into one internal object so both travel together.
 */
package sg.com.selsadex.loginmodule.usecase.biometric.requestbio

import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.data.UserSession

internal class BiometricSessionHolder(
    internal val biometricWorker: BiometricWorker,
    internal val userSession: UserSession,
)
