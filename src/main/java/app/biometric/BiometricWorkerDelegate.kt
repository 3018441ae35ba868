package app.biometric

import sg.com.selsadex.loginmodule.data.impl.BiometricImpl
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

/**
 * Forwards every [BiometricWorker] call to the wrapped implementation.
 */
abstract class BiometricWorkerDelegate(val delegate: BiometricImpl) : BiometricWorker {

    override fun closeBioLoginPrompt() {
        delegate.closeBioLoginPrompt()
    }

    /**
     * Each call reads the wrapped implementation's permissions property again, so no status is
     * kept in this class.
     */
    override fun getPermissions(): BiometricWorker.STATUS {
        return delegate.permissions
    }

    override fun setPermissions(status: BiometricWorker.STATUS) {
        return delegate.setPermissions(status)
    }
}
