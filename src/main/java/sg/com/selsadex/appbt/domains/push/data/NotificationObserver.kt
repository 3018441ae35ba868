package sg.com.selsadex.appbt.domains.push.data

import androidx.lifecycle.Observer

/**
 * Hands each push event to [listener].
 */
class NotificationObserver(private val listener: PushEventListener) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        listener.onEvent(value as BaseEvent)
    }
}
