/*
 * Implements BillingEventHandler with an empty body for each override, so calls open no Play
 * Billing connection, launch no purchase flow, run no queries and attach no LiveData observers.
 */
package sg.com.selsadex.appbt.inapppurchase.billing

import com.android.billingclient.api.Purchase
import app.ui.model.BillingProductData
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity
import app.viewupdates.ViewStateObserver

/**
 * No-operation implementation of BillingEventHandler that never interacts with
 * Google Play Billing.
 */
class NoOpBillingClientManager : BillingEventHandler {

    override fun onBillingSetup() {  }

    override fun onProductClick(
        activity: ProductListActivity,
        productData: BillingProductData
    ) {  }

    override fun onRestoreClick() {  }

    override fun queryPurchases() {  }

    /**
     * The observer is never registered, so the activity receives no product details or errors.
     */
    override fun onTermsClick(
        activity: ProductListActivity,
        skuDetailsObserver: ViewStateObserver
    ) {  }

    override fun onPurchaseCancelled() {  }

    override fun onPurchaseUpdated(purchase: Purchase) {  }

    /**
     * The observer is never attached, so it gets no purchase updates.
     */
    override fun onPurchaseEffect(
        activity: BaseActivity,
        purchaseStateObserver: PurchaseStateObserver
    ) {  }
}
