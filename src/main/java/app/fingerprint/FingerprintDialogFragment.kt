package app.fingerprint

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import sg.com.selsadex.loginmodule.R
import androidx.fragment.app.DialogFragment

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
class FingerprintDialogFragment : DialogFragment() , TraceFieldInterface {
    var _nr_trace: Trace? = null

    /**
     * Set in onCreateDialog when this instance has no signal yet; onCancel and both buttons rely on it.
     */
    lateinit var cancellationSignal: CancellationSignal
    lateinit var imageViewFingerprint: ImageView
    lateinit var textViewTouchSensor: TextView
    lateinit var cancelButton: Button
    lateinit var usePasswordButton: Button

    init {
        // Keep the fragment instance across configuration changes
        retainInstance = true
    }

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    /**
     * Cancels the scan before the dialog closes so the sensor stops listening.
     */
    override fun onCancel(dialog: DialogInterface) {
        cancellationSignal.cancel()
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogBuilder =
            AlertDialog.Builder(requireContext(),R.style.CustomDialogTheme)
        // Get the layout inflater
        val inflater = requireActivity().layoutInflater
        // No root is passed because the AlertDialog supplies the parent.
        val dialogView = inflater.inflate(R.layout.fprint_dialog_container, null)

        imageViewFingerprint = dialogView.findViewById<ImageView>(R.id.fingerprint_icon)!!
        textViewTouchSensor = dialogView.findViewById<TextView>(R.id.fingerprint_status)!!
        usePasswordButton = dialogView.findViewById<Button>(R.id.use_password_button)!!
        cancelButton = dialogView.findViewById<Button>(R.id.cancel_button)!!

        usePasswordButton.setOnClickListener(CancelClickListener(this,0))
        cancelButton.setOnClickListener(CancelClickListener(this,1))


        // Back press and outside touches do not dismiss the dialog; only the two buttons end the
        // scan.
        isCancelable=false

        // Create the view and pass it into the builder
        alertDialogBuilder.setView(dialogView)

        // Create the AlertDialog
        val dialog = alertDialogBuilder.create()

        // Authentication starts only when this instance has no signal yet. A retained instance keeps
        // its signal and scan across a restore.
        if (!::cancellationSignal.isInitialized) {
            imageViewFingerprint.setImageResource(R.drawable.ic_fingerprint_white)
            imageViewFingerprint.background = activity?.getDrawable(R.drawable.ic_fingerprint_normal)
            textViewTouchSensor.text = context?.getString(R.string.fingerprint_auth_status) ?: ""

            val fingerprintManagerCompat = FingerprintManagerCompat.from(requireContext())
            cancellationSignal = CancellationSignal()
            // No crypto object, flags 0 and no handler.
            fingerprintManagerCompat.authenticate(null, 0, cancellationSignal, FingerprintAuthCallback(this), null)
        }

        return dialog
    }

    override fun onDestroyView() {
        // Keep a retained dialog from being dismissed when its view is destroyed
        if (dialog != null && retainInstance)
            dialog!!.setDismissMessage(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Set the dimensions of the dialog upon opening
        dialog?.let {
            val window = it.window
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The transparent window background lets the layout's own background show.
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.setGravity(Gravity.CENTER)
            }
        }
    }
}
