/*
 * Shared event that ProductListAction posts after it records a terms tap.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

public final class ProductListRefreshed extends ProductListEvent
{
    public static final ProductListRefreshed INSTANCE;
    
    static {
        INSTANCE = new ProductListRefreshed();
    }
}
