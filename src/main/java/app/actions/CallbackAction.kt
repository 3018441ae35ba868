package app.actions

import sg.com.selsadex.appbt.views.notification.NotificationViewModel

/**
 * A callback whose role its kind picks: kind 5 subscribes the notification topics screen's
 * [target] view model to the topic [argument] once the notification permission is granted, and
 * shows the new state. The other kinds are their callers' roles and are not written yet.
 */
class CallbackAction(val kind: Int, val target: Any?, val argument: Any?) : () -> Unit {
    override fun invoke() = when (kind) {
        5 -> with(target as NotificationViewModel) {
            subscriptionManager.updateTopic(argument as String, true)
            publishState()
        }
        else -> throw IllegalStateException("CallbackAction kind $kind is not written")
    }
}
