package sg.com.selsadex.loginmodule.external.data

import androidx.fragment.app.FragmentActivity

import app.fingerprint.BiometricCallback

interface BiometricWorker {


    /**
     * This status defines what state does the user currently allow/decline the bio-metric request for login
     */
    enum class STATUS(val value: Int) {
        NOT_REQUESTED(0),
        USER_ALLOWED(1),
        USER_NOT_ALLOWED(2)
    }

    /**
     * @var permissions - set to USER_ALLOWED if user allow the bio-metric request for login or set
     * to USER_NOT_ALLOWED to otherwise
     */
    var permissions: STATUS

    /**
     * Authenticate the bio-metric request for login
     */
    fun authenticate(fragmentActivity: FragmentActivity, callback: BiometricCallback)

    /**
     * Determines if this Android device has biometric hardware support.
     */
    fun isHardwareSupported(): Boolean

    /**
     * If a fingerprint has been enrolled.
     */
    fun isFingerprintEnrolled(): Boolean

    /**
     * Cancel bio-metric for login.
     * Allow you to close prior bio-metric request for login
     */
    fun closeBioLoginPrompt()

    /**
     * Handle a bio-metric login error.
     */
    fun handleBioLoginError(errorMessage: String)
}
