/*
 * Builds the fixed three-row About App list once, in init, from string resources read through the
 * injected context holder.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.aboutapp

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.model.SettingItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.domains.enums.SettingsType

class AboutAppViewModel : ViewModel(), KoinComponent {
    private val contextHolder: AboutAppContextHolder by inject()

    /**
     * AboutAppClickListener reads settingItems.value directly, and settingItemsState is a
     * read-only view of the same flow.
     */
    val settingItems = MutableStateFlow<List<SettingItem>>(emptyList())

    val settingItemsState: StateFlow<List<SettingItem>> = settingItems.asStateFlow()

    /**
     * Runs after both flows are set up, because Kotlin runs initializers in declaration order.
     * Reading contextHolder here resolves the Koin injection during construction, so the view
     * model fails to build if that injection fails.
     */
    init {
        val resources = contextHolder.context.resources
        val list = ArrayList<SettingItem>()
        val type = SettingsType.WITH_IMAGE
        val aboutTitle = resources.getString(2132082721)
        // Ids 13, 14 and 15 are the ones AboutAppClickListener switches on, and all three rows
        // share one icon resource.
        list.add(SettingItem(13, type, aboutTitle, iconResourceId = 2131231729))
        val termsTitle = resources.getString(2132084539)
        list.add(SettingItem(14, type, termsTitle, iconResourceId = 2131231729))
        val privacyTitle = resources.getString(2132084259)
        list.add(SettingItem(15, type, privacyTitle, iconResourceId = 2131231729))
        settingItems.value = list
    }
}
