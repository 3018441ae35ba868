package sg.com.selsadex.appbt.inapppurchase.productslist.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseTracker
import sg.com.selsadex.appbt.inapppurchase.productslist.repo.ProductListRepo
import sg.com.selsadex.loginmodule.LoginManager

/**
 * The in-app purchase screen's state: the products [repository], the [events] its buttons post
 * (ProductListAction) for ProductListActivity, and the tracker of its clicks and views.
 */
class ProductsListViewModel(val repository: ProductListRepo) : ViewModel(), KoinComponent {
    val loginManager: LoginManager by inject()
    val analyticManager: InAppPurchaseTracker by inject()
    val events = MutableLiveData<ProductListEvent>()
}
