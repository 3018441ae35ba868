/*
 * Publishes setting items, dropping any with settingId 3 unless the downloaded use case allows
 * showing them.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import app.ui.model.SettingItem

suspend fun AccountViewModel.updateSettingItems(settingItems: List<SettingItem>) = if (!settingsDownloadedUseCase.shouldShowDownloaded()) {
    settingItemsLiveData.setValue(settingItems.filter { it.settingId != 3 })
} else {
    settingItemsLiveData.setValue(settingItems)
}
