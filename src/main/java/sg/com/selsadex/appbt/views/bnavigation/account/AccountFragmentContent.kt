package sg.com.selsadex.appbt.views.bnavigation.account

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage2.TypedHolder
import app.ui.model.SettingItem
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener
import settings.SettingsAdapter

/**
 * The account tab's Compose content (AccountFragment; the account role of the merged compose
 * lambdas): the settings rows that its AccountViewModel posts, drawn by the settings list's
 * adapter, with the row callbacks of the settings screen.
 */
@Composable
fun AccountFragment.ProductsListComposeLambda() {
    val items by accountViewModel.settingItemsLiveData.observeAsState(emptyList())
    SettingRows(items, listener)
}

/** Setting rows in Compose, drawn by the settings list's adapter with its row callbacks. */
@Composable
fun SettingRows(items: List<SettingItem>, listener: AccountSettingsListener) {
    AndroidView(
        factory = { context ->
            RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = SettingsAdapter().also { it.listener = listener }
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { (it.adapter as SettingsAdapter).replaceItems(items) },
    )
}

/**
 * The observer of the account tab's events: the settings screen's, with the logout callbacks'
 * view model (TypedHolder kind 17: the fragment and its AccountViewModel) and the tab's dialogs.
 */
fun AccountStateObserver(fragment: BaseAccountFragment, logoutCallbacks: TypedHolder, stateHolder: SettingStateHolder) =
    sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountStateObserver(stateHolder, fragment, logoutCallbacks.secondary as AccountViewModel)
