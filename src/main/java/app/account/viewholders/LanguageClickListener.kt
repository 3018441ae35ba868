/*
 * Handles a tap on one of the two language options shown by a LanguageViewHolder: the tapped
 * option is selected and the other one is cleared.
 */
package app.account.viewholders

import android.view.View
import java.util.Locale

class LanguageClickListener(
    val holder: LanguageViewHolder,
    val index: Int
) : View.OnClickListener {

    // Index 0 selects English, any other index Traditional Chinese
    override fun onClick(view: View) {
        // The index must match the view this listener is attached to: 0 for titleView and 1 for
        // subtitleView. Otherwise the wrong counterpart is cleared.
        when (index) {
            0 -> {
                view.isSelected = true
                holder.binding.subtitleView.isSelected = false
                if (holder.listener != null) {
                    val locale = Locale.ENGLISH
                }
            }
            else -> {
                view.isSelected = true
                holder.binding.titleView.isSelected = false
                if (holder.listener != null) {
                    val locale = Locale.TRADITIONAL_CHINESE
                }
            }
        }
    }

}
