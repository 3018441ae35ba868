/*
 * Binds a setting row with a title, a subtitle, an optional icon and a divider, and sends taps to
 * the settings listener. bind must run before a tap on the clickable view, because onClick reads
 * the item that bind stored. The row's layout position is read when the tap happens, not when the
 * row is bound.
 */
package app.account.viewholders

import android.view.View
import sg.com.selsadex.appbt.R
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ic.ArticleDetailsBinding
import app.ui.model.SettingItem
import sg.com.selsadex.android.card.views.components.GambitTextView
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener

class ActionViewHolder(
    val binding: ArticleDetailsBinding,
    val listener: AccountSettingsListener?
) : CardViewHolder(binding.root as ConstraintLayout), View.OnClickListener {

    /**
     * Holds the last item passed to bind. It is null until the first bind, and in that case
     * onOpenUrl receives a null subscription id.
     */
    var currentItem: SettingItem? = null

    override fun bind(item: SettingItem) = binding.run {
        currentItem = item
        (clickableView as GambitTextView).setOnClickListener(this@ActionViewHolder)
        (titleView as GambitTextView).run {
            text = item.title
            visibility = View.VISIBLE
        }
        (subtitleView as GambitTextView).run {
            text = item.subTitle
            visibility = View.VISIBLE
        }
        (dividerView as View).visibility = if (item.isLast) View.GONE else View.VISIBLE
        val iconResourceId = item.iconResourceId
        (iconView as AppCompatImageView).run {
            // An icon id of zero means there is no icon, so the view is hidden instead of loading
            // resource 0.
            if (iconResourceId != 0) {
                visibility = View.VISIBLE
                setImageResource(iconResourceId)
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.clickableView -> {
                listener?.onOpenUrl((binding.root as ConstraintLayout).context,
                    currentItem?.iapSubscriptionId)
            }
            else -> listener?.onSelectionChanged(layoutPosition)
        }
    }
}
