package sg.com.selsadex.appbt.inapppurchase.productslist.view

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.compose.compose
import app.data.AppListener
import sg.com.selsadex.appbt.views.bnavigation.account.SettingRows
import sg.com.selsadex.appbt.views.bnavigation.account.aboutapp.AboutAppActivity
import sg.com.selsadex.appbt.views.bnavigation.account.aboutapp.AboutAppClickListener

/**
 * A composable body of the in-app purchase and about screens, by [kind]. Kind 0 is the product
 * list's top bar (ProductListScreenContent): the logo, and a back button that closes the list through
 * its AppListener ([target]). Kind 4 is the about screen's list (AboutAppActivity [target]): its
 * view model's rows, whose taps AboutAppClickListener opens.
 */
class ProductsListComposeLambda(private val target: Any?, private val kind: Int) : (Composer, Int) -> Any? {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Composer, changed: Int): Any? = composer.compose {
        when (kind) {
            4 -> {
                val activity = target as AboutAppActivity
                val items by activity.viewModel.settingItemsState.collectAsState()
                val listener = remember(activity) { AboutAppClickListener(activity, activity.viewModel) }
                SettingRows(items, listener)
            }
            else -> CenterAlignedTopAppBar(
                title = APP_BAR,
                navigationIcon = { IconButton(onClick = { (target as AppListener).handleBackPress() }) { APP_BAR_ICON() } },
            )
        }
    }
}
