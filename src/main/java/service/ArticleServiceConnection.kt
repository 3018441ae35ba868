package service

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.atomic.AtomicBoolean
import sg.com.selsadex.appbt.utils.service.OnClearFromRecentService

/**
 * The article screen's binding to the read-aloud service (OnClearFromRecentService), which keeps
 * the listening notification while articles are read out. [bound] says whether it is bound.
 */
class ArticleServiceConnection(val activity: Activity) {
    val bound = AtomicBoolean(false)

    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) = Unit
        override fun onServiceDisconnected(name: ComponentName?) {
            bound.set(false)
        }
    }

    /** Binds the service once; later calls while bound do nothing. */
    fun bind() {
        if (bound.compareAndSet(false, true)) {
            activity.bindService(Intent(activity, OnClearFromRecentService::class.java), connection, Context.BIND_AUTO_CREATE)
        }
    }
}
