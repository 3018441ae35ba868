/*
 * Writes the notification toggle in three steps, in order: the push provider's enabled flag, the
 * stored preference that the base class reads back, and the enablePushNotifications topic on the
 * subscription manager.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.usecases

import org.koin.core.component.inject
import app.prefs.PreferencesStore
import sg.com.selsadex.appbt.data.db.repo.account.AccountRepo
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionManager

class SettingsNotificationUseCaseImpl(
    accountRepo: PreferencesStore,
) : BaseSettingsNotificationUseCaseImpl(accountRepo) {

    private val subscription: SubscriptionManager by inject()

    /**
     * The base check also calls this while system notifications are off, so all three writes
     * repeat on each such check.
     */
    override fun setNotificationEnabled(enabled: Boolean) {
        pushProvider.isEnabled = enabled
        val key = AccountRepo.SettingKeys.TOGGLE_NOTIFICATION.key
        accountRepo.putBoolean(key, enabled)

        subscription.updateTopic("enablePushNotifications", enabled)
    }
}
