/*
 * Dialog fragment base that, when a boolean resource is true, locks the host activity to portrait
 * while the dialog is resumed. On pause it sets full-sensor rotation rather than restoring any
 * earlier orientation. The resource is read at each transition, and both steps need an attached
 * activity because they call requireActivity.
 */
package app.subscription

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatDialogFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
open class OrientationLockDialogFragment : AppCompatDialogFragment(), TraceFieldInterface {
    override fun onPause() {
        super.onPause()
        if (resources.getBoolean(2131034150)) {
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    override fun onResume() {
        super.onResume()
        if (resources.getBoolean(2131034150)) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // No per-fragment trace is kept.
    override fun _nr_setTrace(trace: Trace?) {
    }
}
