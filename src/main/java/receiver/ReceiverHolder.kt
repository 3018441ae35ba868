package receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * The reader's close broadcast receiver: finishes the activity it holds, if that is still alive.
 */
class ReceiverHolder(@JvmField var ref: WeakReference<out Activity>?) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        ref?.get()?.finish()
    }
}
