package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import android.content.Context
import app.ui.model.SettingItem
import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.account.AccountViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.TriggerCallbacks
import sg.com.selsadex.loginmodule.LoginManager

/**
 * What a tap on a settings row does (the listener BaseAccountFragment hands to the rows): the
 * account row logs in, or asks to confirm logging out when signed in; the subscription row offers
 * the in-app purchase; a row with a link opens it. SettingsMenuClickListener opens both in the
 * browser instead.
 */
open class SettingClickListener(
    private val viewModel: AccountViewModel,
    private val fragment: BaseFragment,
) : SettingsListenerAdapter(), KoinComponent {
    val navigationCallbacks: NavigationCallbacks by lazy(SettingClickListenerInjectDefault1(this))
    val loginManager: LoginManager by lazy(SettingClickListenerInjectDefault2(this))

    private fun itemAt(position: Int): SettingItem? = viewModel.settingItemsLiveData.value?.getOrNull(position)

    override fun onSelectionChanged(position: Int) {
        val item = itemAt(position) ?: return
        val context = fragment.context ?: return
        when (item.settingId) {
            LOGIN_ROW -> if (loginManager.isLoggedIn()) {
                viewModel.eventLiveData.value = TriggerCallbacks
            } else {
                navigationCallbacks.startLoginFlow(context, "settings")
            }
            SUBSCRIPTION_ROW -> showSubscriptionPurchase(item)
            else -> if (item.url.isNotEmpty()) onSettingItemAction(item)
        }
    }

    override fun onPageChanged(pageIndex: Int) = onSelectionChanged(pageIndex)

    override fun onOpenUrl(context: Context, url: String?) {
        if (!url.isNullOrEmpty()) navigationCallbacks.openWebView(context, url)
    }

    /** Opens the row's link in the in-app web view. */
    open fun onSettingItemAction(item: SettingItem) {
        fragment.context?.let { navigationCallbacks.openWebView(it, item.url, item.title) }
    }

    /** Offers the subscriptions of the in-app purchase. */
    open fun showSubscriptionPurchase(item: SettingItem) {
        fragment.activity?.let { navigationCallbacks.openProductList(it, PRODUCT_LIST_REQUEST) }
    }

    companion object {
        /** The settingIds that SettingsItemFactory gives the account and subscription rows. */
        const val LOGIN_ROW = 1
        const val SUBSCRIPTION_ROW = 12
        const val PRODUCT_LIST_REQUEST = 201
    }
}
