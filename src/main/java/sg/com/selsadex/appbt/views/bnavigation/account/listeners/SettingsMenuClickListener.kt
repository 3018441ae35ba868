/*
 * Opens web pages in response to taps on setting items, using the NavigationCallbacks that Koin
 * injects. That navigator is cast to ActivityLauncherImpl, so the binding must be that class or a
 * ClassCastException follows. Both actions do nothing when the fragment currently has no context.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import app.ui.model.SettingItem
import org.koin.core.component.inject
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.appbt.utils.UtmType
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.account.AccountViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.SettingClickListener

class SettingsMenuClickListener(
    viewModel: AccountViewModel,
    private val baseFragment: BaseFragment
) : SettingClickListener(viewModel, baseFragment) {

    private val navigator by inject<NavigationCallbacks>()

    /**
     * Read again on each access, so it is null whenever baseFragment.context is null.
     */
    private val context
        get() = baseFragment.context

    override fun onSettingItemAction(item: SettingItem) {
        context?.let { (navigator as ActivityLauncherImpl).openUrl(it, item.url) }
    }

    /**
     * The item is not used; the same subscribe URL, tagged with UtmType.MENU, opens for every
     * item.
     */
    override fun showSubscriptionPurchase(item: SettingItem) {
        context?.let {
            (navigator as ActivityLauncherImpl).openUrl(it, AppUtils.getSubscribeUrl(UtmType.MENU))
        }
    }
}
