package sg.com.selsadex.appbt.domains.push.data

import androidx.lifecycle.Observer

/**
 * Hands each push event to [listener].
 */
class NotificationObserver(private val listener: PushEventListener) : Observer<BaseEvent> {
    override fun onChanged(value: BaseEvent) {
        listener.onEvent(value)
    }
}
