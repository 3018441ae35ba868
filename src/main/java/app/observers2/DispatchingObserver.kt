package app.observers2

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.inapppurchase.billing.BillingEventHandler
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListPurchaseData
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductSelected
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.EPaperDetailViewModel

/**
 * Two roles. [kind] 6 hands the e-paper detail screen's search states to a page (the page named
 * `tag`, whose views are [target]). [kind] -1 acts on the product list's events (ProductListActivity
 * is [target]): a chosen product starts its purchase, a restore click restores the purchases; the
 * other events ask nothing of the screen.
 */
class DispatchingObserver private constructor(
    private val target: Any,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Observer<Any> {

    constructor(target: Observer<Any>, viewModel: EPaperDetailViewModel, tag: String, kind: Int) :
        this(target as Any, viewModel as Any?, tag as Any?, kind)

    constructor(activity: ProductListActivity, navigation: NavigationCallbacks, billing: BillingEventHandler) :
        this(activity as Any, navigation as Any?, billing as Any?, -1)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        if (kind != -1) {
            (target as Observer<Any>).onChanged(value)
            return
        }
        val billing = third as BillingEventHandler
        when (value) {
            is ProductSelected -> billing.onProductClick(target as ProductListActivity, value.product)
            is ProductListPurchaseData -> billing.onRestoreClick()
        }
    }
}
