package com.google.android.material.chip

import android.widget.CompoundButton
import sg.com.selsadex.appbt.views.login.web.WebActivityAction
import sg.com.selsadex.appbt.views.notification.NotificationAdapter
import sg.com.selsadex.appbt.views.notification.NotificationFragment

/**
 * A switch's listener, its role picked by kind: kind 1 is the last row of the notification topics
 * list ([target] its adapter), checked while push notifications are off. A tap turns them off
 * (both stores, as WebActivityAction kind 2) or on again, and the screen shows the new state.
 */
internal class SwitchToggleListener(private val target: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind != 1) throw IllegalStateException("SwitchToggleListener kind $kind is not written")
        // Only user taps are handled, not the state set while binding
        if (!button.isPressed) return
        val fragment = (target as NotificationAdapter).fragmentRef.target as NotificationFragment
        with(fragment.viewModel) {
            if (isChecked) {
                WebActivityAction(this, 2)()
            } else {
                subscriptionDataProvider.updateFlag("enablePushNotifications", true)
                subscriptionManager.updateFlag("enablePushNotifications", true)
            }
            publishState()
        }
    }
}
