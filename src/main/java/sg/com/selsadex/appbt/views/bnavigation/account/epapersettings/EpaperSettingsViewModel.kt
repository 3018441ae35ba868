/*
 * Builds the rows of the e-paper settings screen and publishes them through settings. loadSettings
 * assembles a fresh list on each call, fills toggle rows from stored flags and replaces the
 * LiveData value. The constructor calls it once, and the click listener calls it again after
 * changes. Dependencies come lazily from Koin, and the listener reaches into the use cases, topic
 * subscriber and observers held here to save choices.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.epapersettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.model.SettingItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import push.TopicSubscriber
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.data.db.repo.account.AccountRepo.SettingKeys
import sg.com.selsadex.appbt.domains.enums.SettingsType
import sg.com.selsadex.appbt.domains.enums.SubscriptionTopics
import sg.com.selsadex.appbt.domains.push.data.PushApiObserver
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsUseCases

class EpaperSettingsViewModel : ViewModel(), KoinComponent {

    /**
     * This list is replaced as a whole on every loadSettings call. The click listener maps a row
     * position back to a settingId through it.
     */
    val settings = MutableLiveData<List<SettingItem>>()

    val contextLazy: Lazy<ApplicationHolder> = inject<ApplicationHolder>()
    val accountUseCaseLazy: Lazy<SettingsUseCases> = inject<SettingsUseCases>()
    val subscriptionManagerLazy: Lazy<TopicSubscriber> = inject<TopicSubscriber>()

    /** Observer passed along with [SubscriptionTopics.AUTO_DOWNLOAD] subscription changes. */
    val autoDownloadSubscriber: PushApiObserver
    /** Observer passed along with [SubscriptionTopics.AUTO_DOWNLOAD_SM] subscription changes. */
    val autoDownloadSmSubscriber: PushApiObserver

    /**
     * The observer vals are assigned before loadSettings runs, so the list exists as soon as the
     * view model is built. That call also resolves the context and use case lazies during
     * construction, so Koin must already be started.
     */
    init {
        // Both observers share one result holder.
        val subscriptionResult = MutableLiveData<Any>()
        autoDownloadSubscriber = PushApiObserver(subscriptionResult, 0)
        autoDownloadSmSubscriber = PushApiObserver(subscriptionResult, 0)
        loadSettings()
    }

    // Setting ids: 3 opens the downloaded e-papers, 18 toggles auto download,
    // 30 toggles Shinmin auto download.
    fun loadSettings() {
        val resources = contextLazy.value.application.resources

        // Row order fixes the positions the listener sees: 0 is id 3, 1 is the id 17 line, 2 is
        // the id 0 header and 3 is the id 18 toggle. A switch change at position 3 therefore
        // reaches the id 18 branch.
        val mutableList = mutableListOf<SettingItem>()

        mutableList.add(
            SettingItem(
                settingId = 3,
                settingsType = SettingsType.WITH_IMAGE,
                title = resources.getString(R.string.caption_downloaded_epaper),
                showImage = true,
                imageRes = R.drawable.ic_arrow_right
            )
        )

        mutableList.add(
            SettingItem(
                settingId = 17,
                settingsType = SettingsType.LINE
            )
        )

        mutableList.add(
            SettingItem(
                settingId = 0,
                settingsType = SettingsType.HEADER,
                title = resources.getString(R.string.label_auto_download),
                description = resources.getString(R.string.label_auto_download_description)
            )
        )

        mutableList.add(
            SettingItem(
                settingId = 18,
                settingsType = SettingsType.TOGGLE,
                title = resources.getString(R.string.label_st),
                showNotification = true,
                showImage = true
            )
        )

        // The switch state is read from the repository on every rebuild and is false when the key
        // was never written.
        mutableList.find { it.settingId == 18 }?.apply {
            isChecked =
                accountUseCaseLazy.value.autoDownloadUseCase.accountRepo
                    .getBoolean(SettingKeys.TOGGLE_AUTO_DOWNLOAD.key, false)
        }

        mutableList.find { it.settingId == 30 }?.apply {
            isChecked =
                accountUseCaseLazy.value.autoDownloadUseCase.accountRepo
                    .getBoolean(SettingKeys.TOGGLE_SHINMIN_AUTO_DOWNLOAD.key, false)
        }

        // Setting value notifies observers synchronously and, as LiveData requires, must happen on
        // the main thread.
        settings.value = mutableList
    }

    /**
     * Writes the flag, updates the AUTO_DOWNLOAD_SM subscription with the same value through its
     * own observer, then rebuilds the list so the toggle shows the write.
     */
    fun setShinminAutoDownload(enabled: Boolean) {
        accountUseCaseLazy.value.autoDownloadUseCase.accountRepo
            .putBoolean(SettingKeys.TOGGLE_SHINMIN_AUTO_DOWNLOAD.key, enabled)
        subscriptionManagerLazy.value.updateTopicSubscription(
            autoDownloadSmSubscriber,
            SubscriptionTopics.AUTO_DOWNLOAD_SM,
            enabled
        )
        loadSettings()
    }
}
