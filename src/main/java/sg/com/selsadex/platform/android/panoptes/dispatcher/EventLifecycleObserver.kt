/*
 * Fans Android lifecycle events out to the registry's dispatchers: each override runs the default
 * super call, then calls the matching hook on every dispatcher in the map.
 */
package sg.com.selsadex.platform.android.panoptes.dispatcher

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class EventLifecycleObserver(private val registry: EventDispatcherRegistry) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Reads the live map when the event fires, so dispatchers added after registration are
        // included.
        registry.dispatchers.values.forEach { dispatcher -> dispatcher.onDestroy() }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        registry.dispatchers.values.forEach { dispatcher -> dispatcher.onPause() }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        registry.dispatchers.values.forEach { dispatcher -> dispatcher.onResume() }
    }
}
