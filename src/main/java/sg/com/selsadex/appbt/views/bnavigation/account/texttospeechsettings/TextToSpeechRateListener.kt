/*
 * Handles slider changes from the text-to-speech settings list. When the item at the reported
 * position has setting id 16, the value becomes the player's playback speed and is saved under the
 * text-to-speech key.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.texttospeechsettings

import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.data.db.repo.account.AccountRepo.SettingKeys
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.SettingsListenerAdapter

class TextToSpeechRateListener(
    activity: TextToSpeechSettingsActivity,
    private val viewModel: TextToSpeechSettingsViewModel,
) : SettingsListenerAdapter(), KoinComponent {

    override fun onFontScaleChanged(fontScale: Float, settingId: Int) {
        val item = viewModel.settingsLiveData.value?.get(settingId)
        // A null list or any other setting id leaves the player and storage untouched.
        if (item?.settingId == 16) {
            viewModel.playerLazy.value.setPlaybackSpeed(fontScale)
            viewModel.useCasesLazy.value.appearanceUseCase.accountRepo.putFloat(
                SettingKeys.VALUE_TEXT_TO_SPEECH.value, fontScale)
        }
    }
}
