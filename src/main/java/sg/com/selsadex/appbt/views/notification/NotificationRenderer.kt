/*
 * Applies NotificationUiState to the notification list. Each state arrives through onChanged and
 * is split into two render passes. The first copies the topic lists into the adapter, and the
 * second sets its disabled flag. Each pass calls notifyDataSetChanged. The binding is assigned and
 * cleared by the fragment, and rendering requires it to be non-null.
 */
package sg.com.selsadex.appbt.views.notification

import app.ui.binding2.CoordinatorRecyclerToolbarBinding
import state.SectionComponents
import androidx.lifecycle.Observer

internal class NotificationRenderer : Observer<NotificationUiState> {

    var binding: CoordinatorRecyclerToolbarBinding? = null

    /** What the view model publishes: the lists, then whether push is on. */
    override fun onChanged(value: NotificationUiState) {
        // Lists are replaced first, so the enabled-state pass that follows rebinds rows that
        // already hold the new data.
        render(SubscriptionSuccess(value.pushList, value.userPreferencesList))
        // For example, pushEnabled true maps to NotificationFirstState, which clears isDisabled.
        render(if (value.pushEnabled) NotificationFirstState else NotificationSecondState)
    }

    fun render(state: SectionComponents) {
        when (state) {
            is SubscriptionSuccess -> {
                // Any other adapter type, or no adapter at all, makes the pass a no-op.
                val adapter = binding!!.recyclerView.adapter
                if (adapter!=null) {
                    if(adapter is NotificationAdapter)
                    {
                        val content = state
                        val userPreferenceList = content.userPreferencesList

                        // Both lists are cleared and refilled in place, not replaced, because the
                        // adapter reads these same instances in getItemCount and onBindViewHolder.
                        adapter.userPreferenceList.clear()
                        adapter.userPreferenceList.addAll(userPreferenceList)

                        val pushList = content.pushList

                        adapter.pushList.clear()
                        adapter.pushList.addAll(pushList)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            is NotificationFirstState -> {
                val adapter = binding!!.recyclerView.adapter
                if (adapter!=null) {
                    if(adapter is NotificationAdapter)
                    {
                        adapter.isDisabled = false
                        adapter.notifyDataSetChanged()
                    }
                }

            }
            is NotificationSecondState -> {
                val adapter = binding!!.recyclerView.adapter
                if (adapter!=null) {
                    if(adapter is NotificationAdapter)
                    {
                        adapter.isDisabled = true
                        adapter.notifyDataSetChanged()
                    }
                }
            }


        }
    }

}
