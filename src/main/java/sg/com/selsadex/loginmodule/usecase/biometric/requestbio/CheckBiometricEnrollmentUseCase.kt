/*
 * Checks, on the IO dispatcher, whether a fingerprint is enrolled, and records USER_NOT_ALLOWED on
 * the worker when none is.
 */
package sg.com.selsadex.loginmodule.usecase.biometric.requestbio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

internal class CheckBiometricEnrollmentUseCase(
    private val biometricWorker: BiometricWorker
) {

    private val dispatcher:CoroutineDispatcher = Dispatchers.IO

    suspend fun execute(): Boolean {
        return withContext(dispatcher) {
            if (biometricWorker.isFingerprintEnrolled()) true
            else {
                // This writes a status that stays on the worker instead of only returning false,
                // so later reads of permissions see the denial.
                biometricWorker.permissions = BiometricWorker.STATUS.USER_NOT_ALLOWED
                false
            }
        }
    }

}
