/*
 * Shows a choice between two languages and marks the option that matches the item's locale.
 */
package app.account.viewholders

import android.view.View
import app.ui.binding2.ConstraintTextBinding
import app.ui.model.SettingItem
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener

class LanguageViewHolder(
    val binding: ConstraintTextBinding,
    val listener: AccountSettingsListener?
) : CardViewHolder(binding.layout) {

    override fun bind(item: SettingItem) {
        val locale = item.locale
        // Chinese counts as Traditional only for TW, HK or MO. For example, zh-CN yields false, so
        // the titleView option is selected.
        val isTraditionalChinese = locale.language == "zh" && arrayOf("TW", "HK", "MO").contains(locale.country)
        binding.subtitleView.isSelected = isTraditionalChinese
        val view: View = binding.titleView
        view.isSelected = !isTraditionalChinese
        // New click listeners are created on every bind. Each one carries this holder and a fixed
        // index for its view.
        view.setOnClickListener(LanguageClickListener(this, 0))
        binding.subtitleView.setOnClickListener(LanguageClickListener(this, 1))
    }
}
