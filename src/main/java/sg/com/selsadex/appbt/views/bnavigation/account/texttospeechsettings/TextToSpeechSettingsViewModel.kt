/*
 * Prepares the text-to-speech settings list once, at construction. It takes the items from the
 * injected constants, sets the progress of the item with setting id 16 from the stored rate, and
 * publishes the list through settingsLiveData. The rate listener reads this same list and uses the
 * exposed lazies to change the player speed and store the new rate.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.texttospeechsettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.model.SettingItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.data.db.repo.account.AccountRepo.SettingKeys
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsUseCases
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager

class TextToSpeechSettingsViewModel : ViewModel(), KoinComponent {

    private val constants by inject<TextToSpeechSettingsConstants>()
    val useCasesLazy = inject<SettingsUseCases>()
    val playerLazy = inject<PodcastPlaybackManager>()
    val settingsLiveData: MutableLiveData<List<SettingItem>> = MutableLiveData()

    init {
        val items = constants.TEXT_TO_SPEECH_SETTINGS
        // Get Progress
        val textToSpeech =
            items.firstOrNull { it.settingId == 16 }
        // If no item has id 16, the safe call skips the read and the list is published unchanged.
        textToSpeech?.progress =
            useCasesLazy.value.appearanceUseCase.accountRepo
                .getFloat(DEFAULT_TEXT_TO_SPEECH_RATE,
                    SettingKeys.VALUE_TEXT_TO_SPEECH.value)

        settingsLiveData.value = items
    }

    companion object {
        const val DEFAULT_TEXT_TO_SPEECH_RATE = 1f
    }
}
