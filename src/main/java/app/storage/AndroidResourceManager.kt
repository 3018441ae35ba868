package app.storage

import android.content.Context
import java.lang.ref.WeakReference

/**
 * Holds the application context for the replica reader's storage and resources. [init] sets it
 * once when the e-paper starts; [getInstance] throws before that.
 */
class AndroidResourceManager private constructor(context: Context) {
    @JvmField
    val contextRef: WeakReference<Context> = WeakReference(context.applicationContext)

    companion object holder {
        @Volatile
        private var instance: AndroidResourceManager? = null

        @JvmStatic
        fun init(context: Context) {
            instance = AndroidResourceManager(context)
        }

        @JvmStatic
        fun getInstance(): AndroidResourceManager =
            checkNotNull(instance) { "AndroidResourceManager.init was not called" }
    }
}
