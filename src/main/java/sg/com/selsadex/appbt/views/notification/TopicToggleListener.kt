/*
 * Handles taps on a topic row's checkbox. Checking a topic goes through the fragment's permission
 * prompt, unchecking it unsubscribes right away, and either path republishes the view model state.
 */
package sg.com.selsadex.appbt.views.notification

import app.actions.CallbackAction
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox

internal class TopicToggleListener(holder: NotificationItemViewHolder, adapter : NotificationAdapter, topic : String) : CompoundButton.OnCheckedChangeListener
{
    // Fixed per bind: each onBindViewHolder call creates a new listener for the row's current
    // topic.
    val holder = holder
    val adapter = adapter
    val topic = topic

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Only user taps are handled, not state set while binding
        if((holder.binding.primaryView as AppCompatCheckBox).isPressed) {
            // This cast requires fragmentRef.target to hold a NotificationFragment.
            val fragment = adapter.fragmentRef.target as NotificationFragment
            with(fragment.viewModel) {
                val requestNotificationUseCase = fragment.permissionHelper()
                if (isChecked) {
                    // The subscription for a checked topic is passed as the onAlreadyGranted
                    // action rather than applied here directly.
                    requestNotificationUseCase.requestNotificationPermission(
                        true,
                        onAlreadyGranted = CallbackAction(5, this, topic)
                    )
                    // Republishing redraws the list from storage, so a checkbox that was tapped
                    // but not yet saved falls back to the stored state.
                    publishState()
                }
                else {
                    subscriptionManager.updateTopic(topic, false)
                    publishState()
                }
            }
        }
    }
}
