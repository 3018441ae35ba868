/*
 * Shared event that ProductListAction posts for any kind other than 0 and 1.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

public final class ProductListNone extends ProductListEvent
{
    public static final ProductListNone INSTANCE;
    
    static {
        INSTANCE = new ProductListNone();
    }
}
