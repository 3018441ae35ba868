package sg.com.selsadex.appbt.views.bnavigation.account

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.model.SettingItem
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountListenerMarker
import sg.com.selsadex.appbt.views.bnavigation.account.login.SettingsLogoutCallback
import sg.com.selsadex.appbt.views.bnavigation.account.login.SettingsPageLogoutCallback
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.BaseSettingsNotificationUseCaseImpl
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsItemFactory
import sg.com.selsadex.appbt.views.bnavigation.menu.WebLogoutResponseHandler
import sg.com.selsadex.loginmodule.LoginManager
import usecase.PermissionRequester
import usecase.SettingsDownloadedUseCase
import sg.com.selsadex.appbt.views.bnavigation.account.updateSettingItems as postSettingItems

/**
 * The settings screen's state: its rows ([settingItemsLiveData]), what the screen is told to show
 * ([eventLiveData]) and the outcome of push topic calls ([pushEventLiveData]). BaseAccountFragment
 * registers [loginCallback] and [logoutCallback] with the login manager while it is resumed.
 */
class AccountViewModel : ViewModel(), KoinComponent, AccountListenerMarker {
    val settingItemsLiveData = MutableLiveData<List<SettingItem>>()
    val eventLiveData = MutableLiveData<AccountEvent>()
    val pushEventLiveData = MutableLiveData<Any>()

    val loginManager: LoginManager by inject()
    val analytics: AnalyticsAccountBase by inject()
    val notificationUseCase: PermissionRequester by inject()
    val settingsDownloadedUseCase: SettingsDownloadedUseCase by inject()
    private val context: Context by inject()
    private val settingsItemFactory: SettingsItemFactory by lazy(AccountViewModelInjectLambda1(this))

    internal val loginCallback = SettingsLogoutCallback(this)
    val logoutCallback = SettingsPageLogoutCallback(this)

    /** Rebuilds the rows for the current login state; the downloads row shows only with downloads. */
    fun updateSettingItems() {
        val resources = context.resources
        val isLoggedIn = loginManager.isLoggedIn()
        val items = listOf(
            settingsItemFactory.createLoginItem(resources, isLoggedIn),
            SettingsItemFactory.createLineItem(),
            settingsItemFactory.createTextItem(resources, isLoggedIn),
        )
        viewModelScope.launch { postSettingItems(items) }
    }

    /** Turns push notifications on or off, then redraws the rows. */
    fun setPushEnabled(enabled: Boolean) {
        (notificationUseCase as BaseSettingsNotificationUseCaseImpl).setNotificationEnabled(enabled)
        updateSettingItems()
    }

    /**
     * Logs the user out on the server: the progress dialog shows until the answer, which
     * WebLogoutResponseHandler turns into an error message or the signed-out rows.
     */
    fun logout(savedSpaceId: String) {
        eventLiveData.value = BooleanEvent(true)
        loginManager.logout(savedSpaceId, WebLogoutResponseHandler(this))
    }
}
