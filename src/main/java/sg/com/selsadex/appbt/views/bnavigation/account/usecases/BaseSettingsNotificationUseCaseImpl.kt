/*
 * Reports whether notifications are on by combining the system's notification permission with a
 * stored toggle, and leaves subclasses to define how that toggle is written. The push provider and
 * context holder are injected lazily through Koin, so they are resolved on first use. The context
 * holder must already carry a context before the check runs.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.usecases

import androidx.core.app.NotificationManagerCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.PreferencesStore
import sg.com.selsadex.appbt.data.db.repo.account.AccountRepo
import sg.com.selsadex.appbt.pushnotification.firebase.util.ContextHolder
import sg.com.selsadex.appbt.pushnotification.provider.PushProvider
import usecase.PermissionRequester

abstract class BaseSettingsNotificationUseCaseImpl(
    val accountRepo: PreferencesStore,
) : PermissionRequester, KoinComponent {

    val pushProvider: PushProvider by inject()
    val firebaseUtil: ContextHolder by inject()

    abstract fun setNotificationEnabled(enabled: Boolean)

    override fun isNotificationEnabled(): Boolean {
        val manager = NotificationManagerCompat.from(firebaseUtil.context)

        // When the system blocks notifications, the stored toggle is forced to false so the two
        // agree. For example, a revoked permission with a stored true returns false and rewrites
        // the toggle through the subclass.
        return if (!manager.areNotificationsEnabled()) {
            setNotificationEnabled(false)
            false
        } else {
            val key: String = AccountRepo.SettingKeys.TOGGLE_NOTIFICATION.key
            accountRepo.getBoolean(key, false)
        }
    }
}
