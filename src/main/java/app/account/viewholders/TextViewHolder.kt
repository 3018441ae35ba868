/*
 * Shows text-only rows in one of two layouts, picked by the constructor that built the holder.
 * Mode 0 pairs with SimpleCardBinding and mode 1 with ConstraintTextBinding, and bind casts the
 * binding back to the matching type.
 */
package app.account.viewholders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import sph.card.binding.SimpleCardBinding
import app.ui.binding2.ConstraintTextBinding
import app.ui.model.SettingItem
import androidx.viewbinding.ViewBinding
import sg.com.selsadex.android.card.views.components.GambitTextView

class TextViewHolder private constructor(
    val binding: ViewBinding,
    root: ConstraintLayout,
    val mode: Int
) : CardViewHolder(root) {

    constructor(binding: SimpleCardBinding) : this(binding, binding.rootLayout, 0)

    constructor(binding: ConstraintTextBinding) : this(binding, binding.layout, 1)

    override fun bind(item: SettingItem) {
        when (mode) {
            // The title is parsed as HTML in legacy mode, so markup in the string is rendered
            // rather than shown as text.
            0 -> (binding as SimpleCardBinding).textView.text = HtmlCompat.fromHtml(item.title,
                HtmlCompat.FROM_HTML_MODE_LEGACY)
            else -> (binding as ConstraintTextBinding).run {
                // In this layout the item's title goes into subtitleView and its subtitle goes
                // into titleView. titleView is hidden when the subtitle is empty.
                subtitleView.text = item.title
                val subtitle = item.subTitle
                if (subtitle.isNotEmpty()) {
                    val view: GambitTextView = titleView
                    view.text = subtitle
                    view.visibility = View.VISIBLE
                } else {
                    titleView.visibility = View.GONE
                }
            }
        }
    }
}
