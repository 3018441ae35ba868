/*
 * Cancels the dialog fragment's fingerprint scan signal on click, and both type values lead to the
 * same cancel call.
 */
package app.fingerprint

import android.view.View

class CancelClickListener(fragment: FingerprintDialogFragment, type: Int) : View.OnClickListener {
    val mType = type
    val fragment = fragment
    override fun onClick(v: View?) {
        when(mType){
            0-> fragment.cancellationSignal.cancel()
            else-> fragment.cancellationSignal.cancel()
        }
    }
}
