/*
 * Binds a row with a title, an optional icon, a divider and a switch, and forwards the user's
 * switch changes to the listener with the row position.
 */
package app.account.viewholders

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.CoverBinding
import app.ui.model.SettingItem
import sg.com.selsadex.android.card.views.components.GambitTextView
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener

class SwitchViewHolder(
    val binding: CoverBinding,
    val listener: AccountSettingsListener?
) : CardViewHolder(binding.root as ConstraintLayout), CompoundButton.OnCheckedChangeListener {

    /**
     * The listener is set once in init, so it is already attached when bind assigns isChecked. The
     * pressed check in onCheckedChanged stops that programmatic change from being reported.
     */
    init { (binding.switchView as SwitchCompat).setOnCheckedChangeListener(this) }

    override fun bind(item: SettingItem) = binding.run {
        (titleView as GambitTextView).text = item.title
        (switchView as SwitchCompat).isChecked = item.isChecked
        (dividerView as View).visibility = if (item.isLast) View.GONE else View.VISIBLE
        val iconResourceId = item.iconResourceId
        (iconView as AppCompatImageView).run {
            // An icon id of zero means there is no icon, so the icon view is hidden.
            if (iconResourceId != 0) {
                visibility = View.VISIBLE
                setImageResource(iconResourceId)
            } else {
                visibility = View.GONE
            }
        }
    }

    // Only changes made by the user are reported, not those made while binding
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed is true only while the user is touching the switch. For example, if bind turns
        // a recycled row's switch from on to off, the listener is not called.
        when (buttonView.isPressed) {
            true -> listener?.onSettingToggled(layoutPosition, isChecked)
            else -> {}
        }
    }
}
