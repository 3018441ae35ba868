/*
 * Receives fingerprint scan results for a FingerprintDialogFragment and writes them into that
 * fragment's views. A failed scan swaps the icon background and the status text, so the fragment
 * must have set its lateinit views in onCreateDialog before any result arrives.
 */
package app.fingerprint

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import sg.com.selsadex.loginmodule.R

class FingerprintAuthCallback(fragment: FingerprintDialogFragment) : FingerprintManagerCompat.AuthenticationCallback() {
    val fragment = fragment
    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        fragment.cancellationSignal.isCanceled
    }

    override fun onAuthenticationFailed() {
        with(fragment) {
            imageViewFingerprint.setImageResource(0)
            imageViewFingerprint.background = activity?.getDrawable(R.drawable.ic_fingerprint_error)
            textViewTouchSensor.text = context?.getString(R.string.fingerprint_auth_status_unrecognized) ?: ""
        }
    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
    }
}
