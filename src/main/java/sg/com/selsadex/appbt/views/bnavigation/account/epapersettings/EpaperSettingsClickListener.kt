/*
 * Reacts to taps and switch changes on the e-paper settings list by reading the row at the given
 * position from the view model's current settings and dispatching on its settingId. Turning id 18
 * or 30 on first asks for notification permission, and the flag and topic subscription are saved
 * only in the onGranted callback. Turning either off saves at once. Selecting id 3 opens
 * DownloadedPdfActivity. After each toggle the view model rebuilds its list, so switches are
 * redrawn from what loadSettings reads rather than from the tap.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.epapersettings

import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.data.db.repo.account.AccountRepo.SettingKeys
import sg.com.selsadex.appbt.domains.enums.SubscriptionTopics
import sg.com.selsadex.appbt.pushnotification.NotificationPermissionHelper
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.SettingsListenerAdapter
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.DownloadedPdfActivity

class EpaperSettingsClickListener(
    private val activity: EpaperSettingsActivity,
    private val viewModel: EpaperSettingsViewModel,
    private val requestNotificationUseCase: NotificationPermissionHelper
): SettingsListenerAdapter(),
    KoinComponent
{

    // Koin resolves this only on the first access to value, not when the listener is built.
    private val navigatorLazy: Lazy<NavigationCallbacks> = inject<NavigationCallbacks>()

    // If the settings list is null, the subject is null and no branch runs. A position past the
    // end of a loaded list throws from get.
    override fun onSettingToggled(position: Int, enabled: Boolean) {
        when (viewModel.settings.value?.get(position)?.settingId) {
            18 -> {
                if (enabled) {
                    requestNotificationUseCase.requestNotificationPermission(
                        alwaysOpenSettings = true,
                        onGranted = {
                            viewModel.accountUseCaseLazy.value.autoDownloadUseCase.preferences
                                .setBoolean(SettingKeys.TOGGLE_AUTO_DOWNLOAD.key, true)
                            viewModel.subscriptionManagerLazy.value.updateTopicSubscription(
                                viewModel.autoDownloadSubscriber,
                                SubscriptionTopics.AUTO_DOWNLOAD,
                                true
                            )
                            viewModel.loadSettings()
                        }
                    )
                    // This runs right after the request and before any grant. The list is rebuilt
                    // and the switch is redrawn from what loadSettings reads, rather than staying
                    // on from the tap.
                    viewModel.loadSettings()
                } else {
                    // Switching off needs no permission: the flag is written false, the
                    // AUTO_DOWNLOAD subscription is updated with false, and then the list is
                    // reloaded.
                    viewModel.accountUseCaseLazy.value.autoDownloadUseCase.preferences
                        .setBoolean(SettingKeys.TOGGLE_AUTO_DOWNLOAD.key, false)
                    viewModel.subscriptionManagerLazy.value.updateTopicSubscription(
                        viewModel.autoDownloadSubscriber,
                        SubscriptionTopics.AUTO_DOWNLOAD,
                        false
                    )
                    viewModel.loadSettings()
                }
            }

            30 -> {
                if (enabled) {
                    requestNotificationUseCase.requestNotificationPermission(
                        alwaysOpenSettings = true,
                        onGranted = { viewModel.setShinminAutoDownload(true) }
                    )
                    viewModel.loadSettings()
                } else {
                    // setShinminAutoDownload reloads the list itself, so no separate loadSettings
                    // call follows here.
                    viewModel.setShinminAutoDownload(false)
                }
            }

        }
    }

    override fun onSelectionChanged(position: Int) {
        when (viewModel.settings.value?.get(position)?.settingId) {
            3 -> {
                // Resolves the injected navigator before opening the downloads screen.
                navigatorLazy.value
                // The String? cast picks the putExtra(String, String) overload, since a bare null
                // would match several overloads.
                val intent = Intent(activity, DownloadedPdfActivity::class.java)
                    .putExtra("KEY_ANALYTIC_INFO", null as String?)
                activity.startActivity(intent)
            }
        }
    }


}
