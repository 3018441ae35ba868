/*
 * Shows the notification topic list, with one checkbox row per topic and a final row holding a
 * switch. The renderer fills pushList, userPreferenceList and isDisabled, then calls
 * notifyDataSetChanged. onBindViewHolder turns those fields into each row's checked, enabled and
 * dimmed state. The topic rows carry a TopicToggleListener, which reaches the fragment through
 * fragmentRef.
 */
package sg.com.selsadex.appbt.views.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.SwitchToggleListener
import io.reactivex.internal.functions.ListenerHolder
import app.ui.binding.DetailScreenBinding
import sg.com.selsadex.android.card.views.components.GambitTextView
import cover.CoverLoadingBinding
import viewutils.ViewFinder

internal class NotificationAdapter(listener: ListenerHolder) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_NORMAL = 0
    private val TYPE_DISABLE = 1
    /**
     * Read by TopicToggleListener to reach the fragment and its view model.
     */
    val fragmentRef: ListenerHolder = listener

    /**
     * Every topic in display order; its last entry is drawn as the switch row, not as a topic.
     */
    val pushList = ArrayList<String>()
    /**
     * Topics the user has chosen; a row is checked when its topic appears here.
     */
    val userPreferenceList = ArrayList<String>()

    var isDisabled = false

    override fun getItemCount(): Int = pushList.size

    // The last row uses the switch layout, all others the topic layout
    override fun getItemViewType(position: Int): Int {
        // With four entries, positions 0 to 2 get TYPE_NORMAL and position 3 gets TYPE_DISABLE; a
        // single entry gets only the switch row, and an empty list is never asked.
        return when (position!=(pushList.size - 1)) {
            true -> TYPE_NORMAL
            false -> TYPE_DISABLE
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotificationItemViewHolder -> {
                val topic = pushList[position]
                val isSubbed = userPreferenceList.contains(pushList[position])
                val isDisabled = isDisabled
                val binding = holder.binding

                (binding.primaryView as AppCompatCheckBox).setOnCheckedChangeListener(
                    TopicToggleListener(holder, holder.adapter, topic)
                )
                val title = binding.secondaryView as GambitTextView
                title.text = topic
                val checkBox = binding.primaryView as AppCompatCheckBox
                checkBox.isChecked = isSubbed
                checkBox.isEnabled = !isDisabled
                // Dim the row while it is disabled
                val alpha = if (isDisabled) 0.3f else 1.0f
                title.alpha = alpha
                checkBox.alpha = alpha
            }
            is NotificationAltViewHolder -> {
                // The switch row's checked state follows the same isDisabled flag that dims the
                // topic rows.
                val isEnabled = isDisabled
                val binding = holder.binding
                (binding.primaryView as SwitchCompat).isChecked = isEnabled
                (binding.primaryView as SwitchCompat).setOnCheckedChangeListener(SwitchToggleListener(holder.adapter, 1))
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        when (viewType) {
            TYPE_NORMAL -> {
                val view = LayoutInflater.from(context).inflate(2131624239, parent, false)
                // Id of the required child view reported when it is missing
                var missingId = 2131427752
                val checkBox = ViewFinder.findChildView(2131427752, view) as AppCompatCheckBox?
                if (checkBox != null) {
                    missingId = 2131428984
                    val title = ViewFinder.findChildView(2131428984, view) as GambitTextView?
                    if (title != null) {
                        val binding = DetailScreenBinding(view as ConstraintLayout, checkBox, title, 12)
                        return NotificationItemViewHolder(this,binding)
                    }
                }
                // Reached only when a required child is missing, so a layout that lacks either
                // view fails fast at creation instead of at bind time.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(2131624240, parent, false)
                val toggle = ViewFinder.findChildView(2131428925, view) as SwitchCompat?
                if (toggle == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131428925))
                }
                val binding = CoverLoadingBinding(5, toggle, view as ConstraintLayout)
                return NotificationAltViewHolder(this, binding)
            }
        }
    }
}
