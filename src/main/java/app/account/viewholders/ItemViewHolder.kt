/*
 * Renders a settings row in one of three layouts, chosen by which public constructor built the
 * holder, and turns taps into listener calls. Each constructor fixes mode to 0, 1 or 2. bind and
 * onClick switch on mode and cast binding back to the matching type, so mode and binding type must
 * stay paired. Mode 0 listens on the whole row from construction. Modes 1 and 2 attach this holder
 * to three text views on every bind.
 */
package app.account.viewholders

import android.view.View
import sg.com.selsadex.appbt.R
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CardLayoutBinding
import bindings.CoverBinding
import androidx.viewbinding.ViewBinding
import sg.com.selsadex.android.card.views.components.GambitTextView
import app.ui.model.SettingItem
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener

/**
 * The public constructors call this one and supply the root and the mode code. The mode code is 0,
 * 1 or 2.
 */
class ItemViewHolder private constructor(
    val binding: ViewBinding,
    val listener: AccountSettingsListener?,
    root: ConstraintLayout,
    val mode: Int
) : CardViewHolder(root), View.OnClickListener {

    /**
     * Only mode 0 listens on the row root. The other modes register on child views in bind.
     */
    init { if (mode == 0) root.setOnClickListener(this) }
    constructor(
        binding: CardLayoutBinding,
        listener: AccountSettingsListener?
    ) : this(
        binding,
        listener,
        binding.root as ConstraintLayout,
        0
    )

    constructor(
        binding: CoverBinding,
        listener: AccountSettingsListener?
    ) : this(
        binding,
        listener,
        binding.root as ConstraintLayout,
        1
    )

    /**
     * This uses the same binding type as the first constructor. The value of the Byte argument is
     * ignored; it only makes the signature distinct so that this overload can select mode 2.
     */
    constructor(
        binding: CardLayoutBinding,
        listener: AccountSettingsListener?,
        unused: Byte
    ) : this(
        binding,
        listener,
        binding.root as ConstraintLayout,
        2
    )

    override fun bind(item: SettingItem) {
        when (mode) {
            0 -> (binding as CardLayoutBinding).run {
                (footerView as GambitTextView).text = item.title
                (imageView as AppCompatImageView).setImageResource(item.resourceId)
                // The badge is hidden on the last row and shown on all other rows.
                if (item.isLast) badgeView.visibility = View.GONE else badgeView.visibility =
                    View.VISIBLE
                val iconResourceId = item.iconResourceId
                (titleView as AppCompatImageView).run {
                    // An icon id of zero hides the image instead of loading it.
                    if (iconResourceId != 0) {
                        visibility = View.VISIBLE
                        setImageResource(iconResourceId)
                    } else {
                        visibility = View.GONE
                    }
                }
                val message = item.message
                (subtitleView as GambitTextView).run {
                    // An empty message sets the subtitle to GONE, so it takes no space in the
                    // layout.
                    if (message.isNotEmpty()) {
                        text = message
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }
            // Mode 1 attaches the click listener to the same three views on every bind. The switch
            // label is hidden only for the item with id 1 whose status is LOGGED_IN.
            1 -> (binding as CoverBinding).run {
                (switchView as GambitTextView).setOnClickListener(this@ItemViewHolder)
                (iconView as GambitTextView).setOnClickListener(this@ItemViewHolder)
                (dividerView as GambitTextView).setOnClickListener(this@ItemViewHolder)
                (switchView as GambitTextView).text = item.title
                (iconView as GambitTextView).text = item.message
                (dividerView as GambitTextView).visibility = item.subscriberTextVisibility
                (titleView as View).visibility = if (item.isLast) View.GONE else View.VISIBLE
                (switchView as GambitTextView).visibility = if (item.id == 1 &&
                    item.subStatus == SettingItem.SubStatus.LOGGED_IN) View.GONE else View.VISIBLE
            }
            // Mode 2 uses the same binding type as mode 0, but it puts the title and message into
            // different views. The visibility of both the subtitle and the image comes from
            // subscriberTextVisibility.
            2 -> (binding as CardLayoutBinding).run {
                (footerView as GambitTextView).setOnClickListener(this@ItemViewHolder)
                (titleView as GambitTextView).setOnClickListener(this@ItemViewHolder)
                (subtitleView as GambitTextView).setOnClickListener(this@ItemViewHolder)
                footerView.text = item.title
                titleView.text = item.message
                subtitleView.visibility = item.subscriberTextVisibility
                (imageView as GambitTextView).visibility = item.subscriberTextVisibility
                badgeView.visibility = if (item.isLast) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Mode 0 always reports a selection. Modes 1 and 2 report a page change for taps on the
     * iconView or switchView ids, and a selection for any other view id. Each call passes the
     * position at the time of the tap.
     */
    override fun onClick(view: View) {
        val viewId: Int
        when (mode) {
            1 -> {
                viewId = view.id
                when (viewId) {
                    R.id.iconView, R.id.switchView -> listener?.onPageChanged(layoutPosition)
                    else -> listener?.onSelectionChanged(layoutPosition)
                }
            }
            0 -> listener?.onSelectionChanged(layoutPosition)
            else -> {
                viewId = view.id
                when (viewId) {
                    R.id.iconView, R.id.switchView -> listener?.onPageChanged(layoutPosition)
                    else -> listener?.onSelectionChanged(layoutPosition)
                }
            }
        }
    }
}
