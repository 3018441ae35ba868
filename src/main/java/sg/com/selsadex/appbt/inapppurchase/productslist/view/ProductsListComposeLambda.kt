package sg.com.selsadex.appbt.inapppurchase.productslist.view

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import app.compose.compose
import app.data.AppListener

/**
 * A composable body of the in-app purchase screens, by [kind]. Kind 0 is the product list's top
 * bar (ProductListContent2): the logo, and a back button that closes the list through its
 * AppListener ([target]).
 */
class ProductsListComposeLambda(private val target: Any?, private val kind: Int) : (Composer, Int) -> Any? {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Composer, changed: Int): Any? = composer.compose {
        CenterAlignedTopAppBar(
            title = APP_BAR,
            navigationIcon = { IconButton(onClick = { (target as AppListener).handleBackPress() }) { APP_BAR_ICON() } },
        )
    }
}
