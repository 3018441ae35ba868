/*
 * Contract for the billing flow's callbacks: setup, product and terms taps from a
 * ProductListActivity, a cancelled purchase, a Purchase update, restore taps and purchase queries.
 * onPurchaseEffect receives a BaseActivity together with a PurchaseStateObserver, and onTermsClick
 * receives a ViewStateObserver.
 */
package sg.com.selsadex.appbt.inapppurchase.billing;

import com.android.billingclient.api.Purchase;

import app.viewupdates.ViewStateObserver;
import app.ui.model.BillingProductData;
import sg.com.selsadex.appbt.base.BaseActivity;
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity;

public interface BillingEventHandler
{
    void onBillingSetup();
    
    void onProductClick(final ProductListActivity p0, final BillingProductData p1);
    
    void onPurchaseCancelled();
    
    void onPurchaseEffect(final BaseActivity p0, final PurchaseStateObserver p1);
    
    void onPurchaseUpdated(final Purchase p0);
    
    void onRestoreClick();

    void queryPurchases();
    
    void onTermsClick(final ProductListActivity p0, final ViewStateObserver p1);
}
