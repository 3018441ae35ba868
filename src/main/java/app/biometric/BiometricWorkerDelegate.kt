/*
 * An abstract base that meets BiometricWorker by passing the prompt-closing call and both reads
 * and writes of permissions straight through to the wrapped BiometricImpl.
 */
package app.biometric

import sg.com.selsadex.loginmodule.data.impl.BiometricImpl
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

/**
 * Forwards every [BiometricWorker] call to the wrapped implementation.
 */
abstract class BiometricWorkerDelegate(val worker: BiometricImpl) : BiometricWorker {

    override fun closeBioLoginPrompt() {
        worker.closeBioLoginPrompt()
    }

    override var permissions: BiometricWorker.STATUS
        get() = worker.permissions
        set(status) {
            worker.permissions = status
        }
}
