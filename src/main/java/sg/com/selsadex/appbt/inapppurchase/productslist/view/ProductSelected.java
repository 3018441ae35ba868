/*
 * Event carrying the BillingProductData for the product a user picked, stored as given.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

import app.ui.model.BillingProductData;

public final class ProductSelected extends ProductListEvent
{
    public final BillingProductData product;
    
    public ProductSelected(final BillingProductData product) {
        super();
        this.product = product;
    }
}
