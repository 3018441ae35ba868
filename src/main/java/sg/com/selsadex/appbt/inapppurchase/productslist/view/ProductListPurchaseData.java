/*
 * Event carrying the purchase token string that ProductListAction reads from the session on a
 * restore tap.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

public final class ProductListPurchaseData extends ProductListEvent
{
    public final String value;
    
    public ProductListPurchaseData(final String value) {
        super();
        this.value = value;
    }
}
