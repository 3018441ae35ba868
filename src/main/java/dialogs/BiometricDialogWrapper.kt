package dialogs

import androidx.fragment.app.FragmentManager
import app.fingerprint.BiometricDialog
import app.fingerprint.FingerprintDialogFragment
import sg.com.selsadex.loginmodule.R

/**
 * Shows the fingerprint dialog fragment in [fragmentManager]; both must be set before show().
 */
class BiometricDialogWrapper : BiometricDialog {
    lateinit var fragmentManager: FragmentManager
    lateinit var dialogFragment: FingerprintDialogFragment

    override fun show() {
        dialogFragment.show(fragmentManager, "fingerprint_dialog_tag")
    }

    /**
     * The result may arrive after the fragment has left its host, so only an added one is closed.
     */
    override fun dismiss() {
        if (dialogFragment.isAdded) {
            dialogFragment.dismiss()
        }
    }

    override fun showError(errorMessage: String) {
        dialogFragment.imageViewFingerprint.setImageResource(0)
        dialogFragment.imageViewFingerprint.background =
            dialogFragment.activity?.getDrawable(R.drawable.ic_fingerprint_error)
        dialogFragment.textViewTouchSensor.text = errorMessage
    }
}
