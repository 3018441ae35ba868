/*
 * Turns product state updates into purchase manager calls. A loading state starts billing with the
 * activity, and a purchases state passes its list and restored flag on. A loaded state does
 * nothing.
 */
package sg.com.selsadex.appbt.inapppurchase.billing

import androidx.lifecycle.Observer
import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.inapppurchase.InAppPurchaseManager

class PurchaseStateObserver(
    val context: BaseActivity,
    val purchaseManager: InAppPurchaseManager
) : Observer<ProductsState>, KoinComponent {

    override fun onChanged(state: ProductsState) {
        when (state) {
            is ProductsLoadingState -> purchaseManager.startBilling(context)
            is PurchasesState ->
                purchaseManager.processPurchases(context, state.purchases, state.restored)
            is ProductsLoadedState -> {}
        }
    }
}
